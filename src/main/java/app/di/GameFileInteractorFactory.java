package app.di;

/**
 * Factory behind the GameFileInteractor singleton entry (space management deletes games through it): the application,
 * the app's database and the download interactor.
 */
public final class GameFileInteractorFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final GameFileInteractorFactory INSTANCE = new GameFileInteractorFactory();

    public GameFileInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        return new app.interactor.GameFileInteractor((android.app.Application) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null),
                (com.meta.box.data.local.AppDatabase) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.meta.box.data.local.AppDatabase.class), null, null),
                (app.interactor.AdManager) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.interactor.AdManager.class), null, null));
    }
}
