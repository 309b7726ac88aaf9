/*
 * Creates a RealNameViewModel from the DataApiService, the AccountInteractor and the
 * H5PageConfigManager found in the Koin scope.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.H5PageConfigManager;
import com.meta.box.ui.realname.RealNameViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RealNameViewModelFactory extends Lambda implements Function2 {
    public static final RealNameViewModelFactory INSTANCE = new RealNameViewModelFactory();
    public RealNameViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Null guards run before any lookup.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // H5PageConfigManager is the type that H5PageConfigManagerFactory constructs. All three
        // lookups are unqualified, pass no parameters, and run in constructor order, so the first
        // missing definition stops construction.
        return new RealNameViewModel((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (AccountInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null), (H5PageConfigManager) koinRegistry.get(Reflection.getOrCreateKotlinClass(H5PageConfigManager.class), null, null));
    }
}
