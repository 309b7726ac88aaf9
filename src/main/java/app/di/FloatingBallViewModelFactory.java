/*
 * Builds a FloatingBallViewModel around the DataApiService registered in the Koin scope, once per
 * invoke.
 */
package app.di;

import app.data.remote.DataApiService;
import com.meta.box.ui.floatingball.FloatingBallViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FloatingBallViewModelFactory extends Lambda implements Function2 {
    public static final FloatingBallViewModelFactory INSTANCE = new FloatingBallViewModelFactory();
    public FloatingBallViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Throw on a null scope or parameter holder before anything is resolved.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The lookup passes no qualifier and no parameters, so it picks the unnamed DataApiService
        // definition and fails if there is none.
        return new FloatingBallViewModel((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
    }
}
