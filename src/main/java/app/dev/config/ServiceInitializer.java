/*
 * Resolves the AppKvStore instance from Koin's global root scope for the service lazy value in
 * DevHostManager.
 */
package app.dev.config;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ServiceInitializer extends Lambda implements Function0 {
    public static final ServiceInitializer INSTANCE = new ServiceInitializer();

    @Override
    public Object invoke() {
        org.koin.core.Koin application = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // Throws when Koin has not been started, so service must first be read after Koin startup.
        if (application == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) application.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }

    public ServiceInitializer() {
        super(0);
    }
}
