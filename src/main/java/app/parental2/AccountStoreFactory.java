/*
 * Lazy initializer that fetches the AccountInteractor from the root scope of the globally started
 * Koin application.
 */
package app.parental2;

import app.interactor.AccountInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class AccountStoreFactory extends Lambda implements Function0 {
    public static final AccountStoreFactory instance = new AccountStoreFactory();

    public AccountStoreFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        // getOrNull returns null before Koin starts, and this then throws IllegalStateException;
        // Kotlin's lazy does not cache a thrown initializer, so a later read tries again.
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            return (AccountInteractor)koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
