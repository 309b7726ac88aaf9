package app.di;

/**
 * Factory behind the InviteUserInteractor singleton entry: the data API and the key-value store.
 */
public final class InviteUserInteractorFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final InviteUserInteractorFactory INSTANCE = new InviteUserInteractorFactory();

    public InviteUserInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        return new app.interactor.InviteUserInteractor((app.data.remote.MetaDataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.data.remote.MetaDataApiService.class), null, null),
                (app.account.storage.AppKvStore) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.account.storage.AppKvStore.class), null, null));
    }
}
