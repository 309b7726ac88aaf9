package app.metaverse.bridge;

import app.account.storage.AppKvStore;

import d0.b.c.KoinApplication;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves AppKvStore from the running KoinApplication. Its first call happens when settingsLazy
 * is first read.
 */
public final class ConfigLookup extends Lambda implements Function0<AppKvStore> {
    public static final ConfigLookup INSTANCE = new ConfigLookup();

    public ConfigLookup() {
        super(0);
    }

    @Override
    public AppKvStore invoke() {
        KoinApplication koinApplication = d0.b.c.g.a.b;
        if (koinApplication != null) {
            return (AppKvStore) koinApplication.a_4.f.b(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
        // Thrown if the lazy is read before Koin startup.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
