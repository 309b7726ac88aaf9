/*
 * Builds a GameDownloadViewModel for Koin from three services resolved in the receiver scope:
 * DataApiService, AdManager and AppKvStore. Each is looked up by Kotlin class with no qualifier,
 * and the untyped results are cast before the constructor call.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AdManager;
import app.account.storage.AppKvStore;
import com.meta.box.ui.videofeed.GameDownloadViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GameDownloadViewModelDefinition extends Lambda<GameDownloadViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GameDownloadViewModel> {
    public static final GameDownloadViewModelDefinition INSTANCE = new GameDownloadViewModelDefinition();

    public GameDownloadViewModelDefinition() {
        super(2);
    }

    @Override
    public GameDownloadViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are resolved left to right in the constructor's parameter order; if a type has
        // no definition in reach, Koin throws and no view model is built.
        return new GameDownloadViewModel(
                (DataApiService) viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null),
                (AdManager) viewModel.get(Reflection.getOrCreateKotlinClass(AdManager.class), null, null),
                (AppKvStore) viewModel.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null));
    }
}
