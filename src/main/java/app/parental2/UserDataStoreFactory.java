/*
 * Lazy initializer that resolves AppKvStore from the global Koin root scope;
 * ParentalAccountObserver reads the stored token through it.
 */
package app.parental2;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class UserDataStoreFactory extends Lambda implements Function0 {
    public static final UserDataStoreFactory instance = new UserDataStoreFactory();

    public UserDataStoreFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Throws IllegalStateException when Koin has not started; Kotlin's lazy does not cache the
        // failure, so a later read tries again.
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            return (AppKvStore)koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
