/*
 * Builds a ParentalViewModel from the DataApiService and the AccountInteractor in the Koin scope,
 * returning a new instance on each invoke.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import com.meta.box.ui.parental.ParentalViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ParentalViewModelFactory extends Lambda implements Function2 {
    public static final ParentalViewModelFactory INSTANCE = new ParentalViewModelFactory();
    public ParentalViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Both checks throw on null; the quoted labels appear only in the error message.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Lookups follow the constructor order, service first and account interactor second.
        // Either fails if its type has no unqualified definition.
        return new ParentalViewModel((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (AccountInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null));
    }
}
