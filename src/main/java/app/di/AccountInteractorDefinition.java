/*
 * Koin definition function that builds an AccountInteractor. The Context comes through
 * KoinHelper.getChecked, which also receives the call's parameters, while MetaDataApiService,
 * AppKvStore and DeviceInteractor are resolved from the scope by type.
 */
package app.di;

import android.content.Context;
import app.data.remote.MetaDataApiService;
import app.interactor.AccountInteractor;
import app.interactor.DeviceInteractor;
import app.account.storage.AppKvStore;
import common.helpers.KoinHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds an AccountInteractor. Every invoke constructs a new one, and
 * any reuse depends on how the definition is registered.
 */
public final class AccountInteractorDefinition extends Lambda<AccountInteractor> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, AccountInteractor> {
    /**
     * One shared object serves every call, since the class has no instance fields.
     */
    public static final AccountInteractorDefinition instance = new AccountInteractorDefinition();

    public AccountInteractorDefinition() {
        // Arity 2 matches the two invoke arguments, scope and parameters.
        super(2);
    }

    @Override
    public AccountInteractor invoke(Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Context context = (Context) KoinHelper.getChecked(scope, "$this$single", parameters, "it", Context.class, null, null);
        // Each scope lookup passes no qualifier and no parameters, so it takes the unqualified
        // binding for that type.
        MetaDataApiService apiService = (MetaDataApiService) scope.get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null);
        AppKvStore kvStore = (AppKvStore) scope.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        DeviceInteractor appInfo = (DeviceInteractor) scope.get(Reflection.getOrCreateKotlinClass(DeviceInteractor.class), null, null);
        return new AccountInteractor(context, apiService, kvStore, appInfo);
    }
}
