package app.evlarex.service;

import kotlin.Lazy;

/**
 * 依赖持有类。
 */
public final class DependencyHolder {

    public static final DependencyHolder INSTANCE = new DependencyHolder();

    public static final Lazy service = kotlin.LazyKt.lazy(DependencyFactory.INSTANCE);

}
