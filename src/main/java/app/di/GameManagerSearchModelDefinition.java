package app.di;

/**
 * Builds the parental game-manager search view model, over the data API and the database like GameManagerModel.
 */
public final class GameManagerSearchModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final GameManagerSearchModelDefinition INSTANCE = new GameManagerSearchModelDefinition();

    public GameManagerSearchModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        return new com.meta.box.ui.parental.GameManagerSearchModel((app.data.remote.MetaDataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.data.remote.MetaDataApiService.class), null, null), (com.meta.box.data.local.AppDatabase) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.meta.box.data.local.AppDatabase.class), null, null));
    }
}
