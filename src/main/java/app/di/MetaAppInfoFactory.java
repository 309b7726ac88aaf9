package app.di;

/**
 * Factory behind the DeviceInteractor singleton entry: the key-value store and the Android context.
 */
public final class MetaAppInfoFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MetaAppInfoFactory INSTANCE = new MetaAppInfoFactory();

    public MetaAppInfoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        return new app.interactor.DeviceInteractor((app.account.storage.AppKvStore) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.account.storage.AppKvStore.class), null, null), org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
