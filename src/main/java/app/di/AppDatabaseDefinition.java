package app.di;

/**
 * Factory behind the MelreRiaManager singleton entry: the Android context and the dynamic-library plug-in interactor.
 */
public final class AppDatabaseDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final AppDatabaseDefinition INSTANCE = new AppDatabaseDefinition();

    public AppDatabaseDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        return new app.interactor.MelreRiaManager(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (app.dynamic.plugin.DynamicLibraryPluginInteractor) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.dynamic.plugin.DynamicLibraryPluginInteractor.class), null, null));
    }
}
