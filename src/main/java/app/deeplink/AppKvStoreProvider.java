/*
 * Zero-argument function that resolves AppKvStore from the Koin root scope and backs the lazy
 * DataRelayDispatcher.store. It throws IllegalStateException if Koin has not been started, so that
 * lazy value must not be read before startup.
 */
package app.deeplink;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AppKvStoreProvider extends Lambda implements Function0 {
    public static final AppKvStoreProvider instance = new AppKvStoreProvider();

    public AppKvStoreProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        return (AppKvStore) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
