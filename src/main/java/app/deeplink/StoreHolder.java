/*
 * Holds an AppKvStore that is resolved from Koin on first read.
 */
package app.deeplink;

import kotlin.Lazy;

public final class StoreHolder {
    public static final StoreHolder instance = new StoreHolder();

    public static final Lazy store = kotlin.LazyKt.lazy(StoreHolderProvider.instance);
}
