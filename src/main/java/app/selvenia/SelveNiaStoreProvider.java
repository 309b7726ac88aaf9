package app.selvenia;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the AppKvStore from Koin for SelveNiaManager.store.
 */
public final class SelveNiaStoreProvider extends Lambda implements Function0 {
    public static final SelveNiaStoreProvider instance = new SelveNiaStoreProvider();

    public SelveNiaStoreProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        d0.b.c.c koinApplication = d0.b.c.g.a.b;
        // Throws IllegalStateException if Koin has not been started when this is invoked.
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        return (AppKvStore) koinApplication.a_4.f.b(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
