/*
 * Builds the PayInteractor singleton from the scope's MetaDataApiService and Android Application.
 */
package app.di;

import android.app.Application;

import app.data.remote.MetaDataApiService;
import app.interactor.PayInteractor;

public final class CoreRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final CoreRepositoryDefinition INSTANCE = new CoreRepositoryDefinition();

    public CoreRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // The service is resolved before the application; if either is missing the lookup fails
        // and no PayInteractor is cached.
        MetaDataApiService metaDataApiService = (MetaDataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null);
        // androidApplication yields the Application registered with Koin, not an arbitrary
        // Context.
        Application application = org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope);
        AppModuleDefinitions appModuleDefinitions = AppModuleDefinitions.INSTANCE;
        return new PayInteractor(metaDataApiService, application);
    }
}
