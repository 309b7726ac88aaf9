/*
 * A zero-argument function that looks up AppKvStore in the root scope of the global Koin
 * container. It backs ServiceLocator.serviceLazy.
 */
package app.dalraria.request;

import app.account.storage.AppKvStore;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ServiceLocatorLookup extends Lambda<AppKvStore> implements Function0<AppKvStore> {
    public static final ServiceLocatorLookup INSTANCE = new ServiceLocatorLookup();

    public ServiceLocatorLookup() {
        super(0);
    }

    @Override
    public AppKvStore invoke() {
        Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // getOrNull yields null before Koin is started, so a call made too early throws
        // IllegalStateException instead of looking anything up.
        if (koinApplication != null) {
            return (AppKvStore) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
