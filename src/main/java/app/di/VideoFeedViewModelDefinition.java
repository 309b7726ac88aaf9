/*
 * Builds a VideoFeedViewModel for Koin from four services resolved in the receiver scope:
 * DataApiService, AccountInteractor, AdManager and AppKvStore. INSTANCE holds no state, and each
 * invoke makes a new view model.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.AdManager;
import app.account.storage.AppKvStore;
import com.meta.box.ui.videofeed.VideoFeedViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class VideoFeedViewModelDefinition extends Lambda<VideoFeedViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, VideoFeedViewModel> {
    public static final VideoFeedViewModelDefinition INSTANCE = new VideoFeedViewModelDefinition();

    public VideoFeedViewModelDefinition() {
        super(2);
    }

    @Override
    public VideoFeedViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The four lookups run left to right in constructor order, each by Kotlin class with no
        // qualifier and no parameters; if one type has no definition reachable from this scope,
        // Koin throws and no view model is created.
        return new VideoFeedViewModel(
                (DataApiService) viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null),
                (AccountInteractor) viewModel.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null),
                (AdManager) viewModel.get(Reflection.getOrCreateKotlinClass(AdManager.class), null, null),
                (AppKvStore) viewModel.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null));
    }
}
