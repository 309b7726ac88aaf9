package app.pay;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

/**
 * Gets the AppKvStore from the global Koin container by class. It throws IllegalStateException if
 * Koin has not been started.
 */
public final class PayRepositoryProvider extends Lambda implements Function0 {
    public static final PayRepositoryProvider instance = new PayRepositoryProvider();

    @Override
    public Object invoke() {
        KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) koinApplication.getKoin().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }

    public PayRepositoryProvider() {
        super(0);
    }
}
