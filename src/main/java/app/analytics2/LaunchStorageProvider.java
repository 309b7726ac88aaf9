/*
 * Supplies LaunchTracker's lazy storage with the AppKvStore from the global Koin root scope.
 * Invoking it before Koin has been started throws IllegalStateException instead of returning a
 * store.
 */
package app.analytics2;

import app.account.storage.AppKvStore;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LaunchStorageProvider extends Lambda implements Function0 {
    public static final LaunchStorageProvider INSTANCE = new LaunchStorageProvider();

    public LaunchStorageProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AppKvStore) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
