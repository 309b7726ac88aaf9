/*
 * Supplies a YouthsHomeViewModel built on the DataApiService from the Koin scope, one new view
 * model per invoke.
 */
package app.di;

import app.data.remote.DataApiService;
import com.meta.box.ui.youthslimit.YouthsHomeViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class YouthsHomeViewModelFactory extends Lambda implements Function2 {
    public static final YouthsHomeViewModelFactory INSTANCE = new YouthsHomeViewModelFactory();
    public YouthsHomeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Null checks on the receiver and parameter come before the lookup.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // No qualifier and no parameters are passed, so the unnamed DataApiService definition is
        // used; a missing one aborts construction.
        return new YouthsHomeViewModel((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
    }
}
