package app.lock.control;

import app.account.storage.AppKvStore;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves AppKvStore from the global Koin container on first use.
 */
public final class ConfigServiceProvider extends Lambda implements
    Function0<AppKvStore> {
    public static final ConfigServiceProvider INSTANCE = new ConfigServiceProvider();

    public ConfigServiceProvider() {
        super(0);
    }

    @Override
    public AppKvStore invoke() {
        d0.b.c.c koinApplication = d0.b.c.g.a.b;
        if (koinApplication != null) {
            return (AppKvStore) koinApplication.a_4.f.b(Reflection.a(AppKvStore.class), null,
                null);
        }
        // Thrown when Koin has not been started. The lazy holder surfaces it on the first
        // getKvStore call.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
