/*
 * Builds the JerryAdInteractor singleton from the MetaDataApiService resolved in the calling
 * scope.
 */
package app.di;

import app.data.remote.MetaDataApiService;
import app.interactor.JerryAdInteractor;

public final class AppRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final AppRepositoryDefinition INSTANCE = new AppRepositoryDefinition();

    public AppRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The receiver is cast to Scope with no null check, so a null receiver fails at the get
        // call.
        MetaDataApiService metaDataApiService = (MetaDataApiService) ((org.koin.core.scope.Scope) receiver).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null);
        AppModuleDefinitions appModuleDefinitions = AppModuleDefinitions.INSTANCE;
        return new JerryAdInteractor(metaDataApiService);
    }
}
