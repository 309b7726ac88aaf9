/*
 * Lazily created shared objects for the bridge: an MgsInteractor resolved from Koin, and a Handler
 * built on first use.
 */
package app.metaverse.bridge;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class BridgeHandlerHolder {
    public static final BridgeHandlerHolder INSTANCE = new BridgeHandlerHolder();
    public static final Lazy bridgeServiceLazy = LazyKt.lazy(MainHandlerLookup.INSTANCE);
    public static final Lazy mainHandlerLazy = LazyKt.lazy(MainHandlerFactory.INSTANCE);

}
