/*
 * Supplies a MyGameViewModel with the DataApiService, the AdManager and the AppDatabase taken from
 * the Koin scope, building a new view model per invoke.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AdManager;
import com.meta.box.data.local.AppDatabase;
import com.meta.box.ui.mygame.MyGameViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MyGameViewModelFactory extends Lambda implements Function2 {
    public static final MyGameViewModelFactory INSTANCE = new MyGameViewModelFactory();
    public MyGameViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Reject a null scope or parameter holder before any lookup.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The AdManager requested here is the type that AppServiceFactory constructs. The lookups
        // run in constructor order, and each fails if its type is not defined.
        return new MyGameViewModel((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (AdManager) koinRegistry.get(Reflection.getOrCreateKotlinClass(AdManager.class), null, null), (AppDatabase) koinRegistry.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
