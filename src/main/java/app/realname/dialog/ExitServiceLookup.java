package app.realname.dialog;

import app.interactor.H5PageConfigManager;

import d0.b.c.c;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves H5PageConfigManager from the global Koin application on each call. Throws
 * IllegalStateException if Koin has not been started.
 */
public final class ExitServiceLookup extends Lambda implements Function0<H5PageConfigManager> {
    public static final ExitServiceLookup INSTANCE = new ExitServiceLookup();

    public ExitServiceLookup() {
        super(0);
    }

    public H5PageConfigManager invoke() {
        c koinApplicationOrNull = d0.b.c.g.a.b;
        if (koinApplicationOrNull != null) {
            return (H5PageConfigManager) koinApplicationOrNull.a_4.f.b(Reflection.a(H5PageConfigManager.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
