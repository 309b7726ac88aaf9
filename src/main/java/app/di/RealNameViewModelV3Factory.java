/*
 * Builds a RealNameViewModelV3 from the DataApiService and the AccountInteractor in the Koin
 * scope. Unlike RealNameViewModelFactory, it requests no H5PageConfigManager.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import com.meta.box.ui.realname.RealNameViewModelV3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RealNameViewModelV3Factory extends Lambda implements Function2 {
    public static final RealNameViewModelV3Factory INSTANCE = new RealNameViewModelV3Factory();
    public RealNameViewModelV3Factory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Throw on a null scope or parameter holder.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each invoke yields a new view model. The two unqualified lookups fail if either type is
        // undefined.
        return new RealNameViewModelV3((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (AccountInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null));
    }
}
