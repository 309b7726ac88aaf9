/*
 * Koin viewModel definition that returns a new SplashViewModel on each invoke, needing nothing
 * from the scope.
 */
package app.di;

import com.meta.box.ui.splash.SplashViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashViewModelDefinition extends Lambda implements Function2 {
    public static final SplashViewModelDefinition INSTANCE = new SplashViewModelDefinition();

    public SplashViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        // Both arguments are only null-checked.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // With no lookups, this cannot fail because of a missing registration.
        return new SplashViewModel();
    }
}
