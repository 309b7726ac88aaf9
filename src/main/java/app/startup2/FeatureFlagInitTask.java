/*
 * Stateless singleton startup task that sets the location-permission check flag in the app
 * preference store to true. It looks up AppKvStore from the global Koin container, so Koin must be
 * started before this runs, or it throws IllegalStateException.
 */
package app.startup2;

import app.account.storage.AppKvStore;
import app.account.storage.AppPrefStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class FeatureFlagInitTask extends Lambda implements Function0 {
    /**
     * Shared instance: the task holds no fields, so one object serves every caller.
     */
    public static final FeatureFlagInitTask INSTANCE = new FeatureFlagInitTask();

    public FeatureFlagInitTask() {
        super(0);
    }

    @Override
    public Object invoke() {
        // getOrNull gives null while Koin has not been started, which is turned into the exception
        // below.
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        // The store is resolved by type alone, with no qualifier and no parameters.
        AppPrefStore logStore = ((AppKvStore) koin.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null)).getAppPrefStore();
        // Writes the delegated location-permission flag
        logStore.needCheckLocationPermissionDelegate.setValue(logStore, AppPrefStore.delegates[0], Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
