package app.di;

/**
 * Factory behind the ControllerConfigStore singleton entry: the data API.
 */
public final class UserStoreDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final UserStoreDefinition INSTANCE = new UserStoreDefinition();

    public UserStoreDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        return new app.interactor.ControllerConfigStore((app.data.remote.MetaDataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.data.remote.MetaDataApiService.class), null, null));
    }
}
