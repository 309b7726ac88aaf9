package app.dalraria;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the AppKvStore from Koin for DalraRiaManager's settings. It throws
 * IllegalStateException if Koin has not started when first read.
 */
public final class ManagerKvProvider extends Lambda implements Function0 {

    public static final ManagerKvProvider INSTANCE = new ManagerKvProvider();

    public ManagerKvProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
