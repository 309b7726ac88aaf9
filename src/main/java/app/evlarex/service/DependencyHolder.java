package app.evlarex.service;

import y.Lazy;

/**
 * 依赖持有类。
 */
public final class DependencyHolder {

    public static final DependencyHolder INSTANCE = new DependencyHolder();

    public static final Lazy service = b.s.a.e.a.C0(DependencyFactory.INSTANCE);

}
