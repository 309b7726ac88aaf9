package app.evlarex.service;

import kotlin.Lazy;

/**
 * 依赖持有类。
 */
public final class SecondaryDependencyHolder {

    public static final SecondaryDependencyHolder INSTANCE;
    public static final Lazy service = kotlin.LazyKt.lazy(SecondaryDependencyFactory.INSTANCE);

    static {
        INSTANCE = null;
    }

}
