package app.di;

/**
 * Builds the game assistant's recommended-games view model over the data API.
 */
public final class RecommendGameViewModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final RecommendGameViewModelDefinition INSTANCE = new RecommendGameViewModelDefinition();

    public RecommendGameViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        return new com.meta.box.ui.gameassistant.recommend.RecommendGameViewModel((app.data.remote.DataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.data.remote.DataApiService.class), null, null));
    }
}
