/*
 * Builds an MgsInteractor for Koin by resolving its four collaborators from the scope that invoke
 * receives. INSTANCE holds no state, so one object can serve as the definition lambda wherever it
 * is registered, while each invoke still constructs a fresh MgsInteractor.
 */
package app.di;

import android.content.Context;
import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.MgsInteractor;
import app.account.storage.AppKvStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AccountServiceDefinition extends Lambda<MgsInteractor> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MgsInteractor> {
    public static final AccountServiceDefinition INSTANCE = new AccountServiceDefinition();

    public AccountServiceDefinition() {
        // Arity 2 tells the Kotlin Lambda base that invoke takes the scope and the parameter
        // holder.
        super(2);
    }

    @Override
    public MgsInteractor invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookups run in constructor order (Context, DataApiService, AccountInteractor,
        // AppKvStore), and each needs an unqualified definition reachable from this scope.
        return new MgsInteractor(
                (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (DataApiService) single.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null),
                (AccountInteractor) single.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null),
                (AppKvStore) single.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null)
        );
    }
}
