package app.home;

import b.s.a.e.a;

import kotlin.Lazy;

public final class HomeStyleHolder {
    public static final HomeStyleHolder INSTANCE = null;
    /**
     * Held as a Lazy, so the style is not read when the class loads.
     */
    public static final Lazy homeStyle = a.C0(HomeStyleGetter.INSTANCE);
}
