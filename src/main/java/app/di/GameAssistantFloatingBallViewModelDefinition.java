package app.di;

/**
 * Builds the game assistant's floating-ball view model over the data API.
 */
public final class GameAssistantFloatingBallViewModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final GameAssistantFloatingBallViewModelDefinition INSTANCE = new GameAssistantFloatingBallViewModelDefinition();

    public GameAssistantFloatingBallViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        return new com.meta.box.ui.gameassistant.main.GameAssistantFloatingBallViewModel((app.data.remote.DataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.data.remote.DataApiService.class), null, null));
    }
}
