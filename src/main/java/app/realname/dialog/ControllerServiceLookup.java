/*
 * Supplies the AccountInteractor from the global Koin container. It is the initializer of
 * RealNameHelper.serviceLazy, so the lookup runs on the first read of that lazy and not when the
 * class loads.
 */
package app.realname.dialog;

import app.interactor.AccountInteractor;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ControllerServiceLookup extends Lambda<AccountInteractor> implements Function0<AccountInteractor> {
    public static final ControllerServiceLookup INSTANCE = new ControllerServiceLookup();

    public ControllerServiceLookup() {
        super(0);
    }

    @Override
    public AccountInteractor invoke() {
        Koin koinApplicationOrNull = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplicationOrNull != null) {
            return (AccountInteractor) koinApplicationOrNull.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
        }
        // Without a started Koin application the lookup fails with IllegalStateException rather
        // than returning null.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
