/*
 * Builds an H5PageConfigManager from the Android application, the DataApiService and the
 * AppKvStore held in the scope passed to invoke.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.H5PageConfigManager;
import app.account.storage.AppKvStore;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class H5PageConfigManagerFactory extends Lambda implements Function2 {
    public static final H5PageConfigManagerFactory INSTANCE = new H5PageConfigManagerFactory();
    public H5PageConfigManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Both null checks run before androidApplication or any lookup.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // The argument order is application, service, store, which reverses the store-then-service
        // order used for AdManager, so each call must follow its own constructor.
        // androidApplication fails if Koin was started without an Android context.
        return new H5PageConfigManager(ModuleExtKt.androidApplication(koinRegistry), (DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (AppKvStore) koinRegistry.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null));
    }
}
