package app.dalraria;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the AppKvStore from Koin for LockInfoDb's settings. It throws IllegalStateException if
 * Koin has not started when first read.
 */
public final class InfoDbKvProvider extends Lambda implements Function0 {

    public static final InfoDbKvProvider INSTANCE = new InfoDbKvProvider();

    public InfoDbKvProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        d0.b.c.c koinApplication = d0.b.c.g.a.b;
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) koinApplication.a_4.f.b(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
