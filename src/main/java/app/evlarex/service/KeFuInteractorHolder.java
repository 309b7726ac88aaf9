package app.evlarex.service;

import kotlin.Lazy;

/**
 * 依赖持有类。
 */
public final class KeFuInteractorHolder {

    public static final KeFuInteractorHolder INSTANCE;
    public static final Lazy service = kotlin.LazyKt.lazy(KeFuInteractorLookup.INSTANCE);

    static {
        INSTANCE = null;
    }

}
