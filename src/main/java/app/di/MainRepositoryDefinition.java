package app.di;

/**
 * Factory behind the UserPrivilegeInteractor singleton entry: the application, the data API, the account, the key-value store and the controller config.
 */
public final class MainRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MainRepositoryDefinition INSTANCE = new MainRepositoryDefinition();

    public MainRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        return new app.interactor.UserPrivilegeInteractor(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope),
                (app.data.remote.MetaDataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.data.remote.MetaDataApiService.class), null, null),
                (app.interactor.AccountInteractor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.interactor.AccountInteractor.class), null, null),
                (app.account.storage.AppKvStore) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.account.storage.AppKvStore.class), null, null),
                (app.interactor.ControllerConfigStore) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.interactor.ControllerConfigStore.class), null, null));
    }
}
