package app.dalraria.request;

import app.account.storage.AppKvStore;

import d0.b.c.KoinApplication;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves AppKvStore from the running KoinApplication. Call it only after Koin has started.
 */
public final class ServiceLocatorLookup extends Lambda implements Function0<AppKvStore> {
    public static final ServiceLocatorLookup INSTANCE = new ServiceLocatorLookup();

    public ServiceLocatorLookup() {
        super(0);
    }

    @Override
    public AppKvStore invoke() {
        KoinApplication koinApplication = d0.b.c.g.a.b;
        if (koinApplication != null) {
            return (AppKvStore) koinApplication.a_4.f.b(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
        // Reached when no KoinApplication is available. No fallback store is returned.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
