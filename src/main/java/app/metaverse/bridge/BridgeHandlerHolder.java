package app.metaverse.bridge;

import b.s.a.e.CoroutineUtils;

import y.Lazy;

/**
 * One shared Handler, so a single removeCallbacksAndMessages call clears every quit posted through
 * it.
 */
public final class BridgeHandlerHolder {
    public static final BridgeHandlerHolder INSTANCE = new BridgeHandlerHolder();
    /**
     * Resolves MgsInteractor through MainHandlerLookup.
     */
    public static final Lazy bridgeServiceLazy = CoroutineUtils.lazy(MainHandlerLookup.INSTANCE);
    public static final Lazy mainHandlerLazy = CoroutineUtils.lazy(MainHandlerFactory.INSTANCE);

}
