/*
 * Creates a DevPandoraToggleViewModel for a view-model definition. The view model takes no
 * dependencies, so the scope and parameters are checked for null and otherwise ignored.
 */
package app.di;

import com.meta.box.ui.developer.viewmodel.DevPandoraToggleViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DevPandoraToggleViewModelFactory extends Lambda implements Function2 {
    public static final DevPandoraToggleViewModelFactory INSTANCE = new DevPandoraToggleViewModelFactory();
    public DevPandoraToggleViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // A new view model is built on each invoke, and nothing is cached here.
        return new DevPandoraToggleViewModel();
    }
}
