/*
 * Resolves the AppKvStore from the global Koin container as a no-argument function, backing
 * LockController's lazy key-value store. Each invoke repeats the lookup and throws
 * IllegalStateException if Koin has not been started.
 */
package app.lock.control;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ConfigServiceProvider extends Lambda<AppKvStore> implements
    Function0<AppKvStore> {
    public static final ConfigServiceProvider INSTANCE = new ConfigServiceProvider();

    public ConfigServiceProvider() {
        super(0);
    }

    @Override
    public AppKvStore invoke() {
        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplication != null) {
            return (AppKvStore) koinApplication.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null,
                null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
