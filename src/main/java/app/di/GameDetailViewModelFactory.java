/*
 * Builds a GameDetailViewModel from the DataApiService in the Koin scope, making a new view model
 * on every invoke.
 */
package app.di;

import app.data.remote.DataApiService;
import com.meta.box.ui.detail.GameDetailViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GameDetailViewModelFactory extends Lambda implements Function2 {
    public static final GameDetailViewModelFactory INSTANCE = new GameDetailViewModelFactory();
    public GameDetailViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The receiver must be a Koin Scope and the second argument a ParametersHolder; other
        // types end in ClassCastException.
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // An unqualified lookup with no parameters, which fails if no DataApiService is defined.
        return new GameDetailViewModel((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
    }
}
