/*
 * Creates a DeveloperViewModel with no constructor arguments whenever the container invokes it,
 * after checking that the scope and parameter holder are not null.
 */
package app.di;

import com.meta.box.ui.developer.viewmodel.DeveloperViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeveloperViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance handed over as the factory lambda. The arity of 2 given to Lambda
     * matches Function2.
     */
    public static final DeveloperViewModelFactory INSTANCE = new DeveloperViewModelFactory();
    public DeveloperViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new DeveloperViewModel();
    }
}
