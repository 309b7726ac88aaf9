/*
 * Supplies the UserPrivilegeInteractor from the global Koin container to BasePayController's lazy
 * balanceService. The lookup throws IllegalStateException if Koin has not been started, so the
 * lazy must not be read before startup has started Koin.
 */
package app.pay.agent;

import app.interactor.UserPrivilegeInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BalanceServiceProvider extends Lambda<UserPrivilegeInteractor> implements Function0<UserPrivilegeInteractor> {
    public static final BalanceServiceProvider INSTANCE = new BalanceServiceProvider();

    public BalanceServiceProvider() {
        super(0);
    }

    @Override
    public UserPrivilegeInteractor invoke() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            return (UserPrivilegeInteractor) koin.get(Reflection.getOrCreateKotlinClass(UserPrivilegeInteractor.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started");
    }
}
