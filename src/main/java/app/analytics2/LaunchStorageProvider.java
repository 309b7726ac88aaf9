package app.analytics2;

import app.account.storage.AppKvStore;

import d0.b.c.Koin;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves AppKvStore from the static Koin field. It throws IllegalStateException while Koin is
 * not yet started.
 */
public final class LaunchStorageProvider extends Lambda implements Function0 {
    public static final LaunchStorageProvider INSTANCE = new LaunchStorageProvider();

    public LaunchStorageProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        Koin koin = d0.b.c.g.a.b;
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) koin.a_4.f.b(Reflection.a(AppKvStore.class), null, null);
    }
}
