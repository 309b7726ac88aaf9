package app.evlarex.service;

import y.Lazy;

/**
 * 依赖持有类。
 */
public final class SecondaryDependencyHolder {

    public static final SecondaryDependencyHolder INSTANCE;
    public static final Lazy service = b.s.a.e.a.C0(SecondaryDependencyFactory.INSTANCE);

    static {
        INSTANCE = null;
    }

}
