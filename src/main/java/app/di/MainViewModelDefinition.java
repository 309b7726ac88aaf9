/*
 * Builds a MainViewModel for a Koin view-model definition from four dependencies resolved in the
 * calling scope.
 */
package app.di;

import app.data.remote.MetaDataApiService;
import app.interactor.FriendInteractor;
import app.interactor.ImInteractor;
import app.account.storage.AppKvStore;
import com.meta.box.ui.main.MainViewModel;

public final class MainViewModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Arguments go in the order ImInteractor, FriendInteractor, AppKvStore,
        // MetaDataApiService, unlike the import order; the two interactors are root-scope
        // singletons from AppModuleDefinitions, so every MainViewModel shares the same two
        // instances, and a missing binding for any of the four fails the whole construction.
        return new MainViewModel((ImInteractor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ImInteractor.class), null, null), (FriendInteractor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FriendInteractor.class), null, null), (AppKvStore) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null), (MetaDataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null));
    }
}
