package app.protocol;

import app.account.storage.AppKvStore;

public final class ProtocolRepositoryProvider extends y.v.d.k implements y.v.c.a {
    public static final ProtocolRepositoryProvider INSTANCE = new ProtocolRepositoryProvider();

    public ProtocolRepositoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // This throws if Koin has not started, so the repository must not be read before app
        // startup.
        d0.b.c.c koin = d0.b.c.g.a.b;
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) koin.a_4.f.b(y.v.d.y_2.a(AppKvStore.class), null, null);
    }
}
