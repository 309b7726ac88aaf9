/*
 * Builds an AdManager from the running Android application, the AppKvStore and the DataApiService,
 * all drawn from the scope passed to invoke. Nothing is read from the parameter holder beyond its
 * null check.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AdManager;
import app.account.storage.AppKvStore;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AppServiceFactory extends Lambda implements Function2 {
    public static final AppServiceFactory INSTANCE = new AppServiceFactory();
    public AppServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Both checks throw before any lookup if a null arrives. The quoted names only label the
        // error.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // Arguments are positional: application, then store, then service. Each get passes no
        // qualifier and no parameters, and fails if that type has no definition in the scope.
        return new AdManager(ModuleExtKt.androidApplication(koinRegistry), (AppKvStore) koinRegistry.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null), (DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
    }
}
