package app.dev.config;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy lookup of the AppKvStore from Koin. First access throws IllegalStateException if Koin has
 * not been started.
 */
public final class ServiceInitializer extends Lambda implements Function0 {
    public static final ServiceInitializer INSTANCE = new ServiceInitializer();

    @Override
    public Object invoke() {
        d0.b.c.c application = d0.b.c.g.a.b;
        if (application == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) application.a_4.f.b(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }

    public ServiceInitializer() {
        super(0);
    }
}
