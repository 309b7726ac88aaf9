/*
 * Resolves the shared AccountInteractor from the global Koin container each time it is invoked, as
 * a no-argument Kotlin function. PayController wraps the single instance in a lazy, so the lookup
 * happens on first use. Invoking it before Koin has started throws IllegalStateException.
 */
package app.pay;

import app.interactor.AccountInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class AccountInteractorLookup extends Lambda implements Function0 {
    public static final AccountInteractorLookup instance = new AccountInteractorLookup();

    @Override
    public Object invoke() {
        KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (AccountInteractor) koinApplication.getKoin().get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
    }

    public AccountInteractorLookup() {
        super(0);
    }
}
