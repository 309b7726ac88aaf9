package app.di;

import app.data.remote.DataApiService;
import app.interactor.MelreRiaManager;
import com.meta.box.ui.home.HomeViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke creates a HomeViewModel. DataApiService and MelreRiaManager are fetched from
 * `viewModel` by Kotlin class and passed in that order, which must match the constructor.
 */
public final class HomeViewModelDefinition extends Lambda<HomeViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, HomeViewModel> {
    public static final HomeViewModelDefinition INSTANCE = new HomeViewModelDefinition();

    public HomeViewModelDefinition() {
        super(2);
    }

    @Override
    public HomeViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new HomeViewModel(
                (DataApiService) viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null),
                (MelreRiaManager) viewModel.get(Reflection.getOrCreateKotlinClass(MelreRiaManager.class), null, null));
    }
}
