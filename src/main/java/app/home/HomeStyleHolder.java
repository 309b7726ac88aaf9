/*
 * Holds the home game list style, read from PandoraToggle on first access and reused after that.
 */
package app.home;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class HomeStyleHolder {
    public static final HomeStyleHolder INSTANCE = null;
    public static final Lazy homeStyle = LazyKt.lazy(HomeStyleGetter.INSTANCE);
}
