/*
 * Koin definition that returns a new SpaceManagementInteractor on each invoke, built from a
 * MetaDataApiService, an AppDatabase and an AppKvStore resolved from the calling scope. The
 * parameters argument is not used.
 */
package app.di;

import app.data.remote.MetaDataApiService;
import app.account.storage.AppKvStore;
import app.interactor.SpaceManagementInteractor;
import com.meta.box.data.local.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ModuleRepoDefinition extends Lambda implements Function2 {
    public static final ModuleRepoDefinition INSTANCE = new ModuleRepoDefinition();

    public ModuleRepoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) obj;
        // Each lookup uses no qualifier or parameters and throws if its type is unregistered, so
        // construction stops at the first missing dependency.
        MetaDataApiService metaDataApiService = (MetaDataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null);
        AppDatabase appDatabase = (AppDatabase) koinRegistry.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
        AppKvStore appKvStore = (AppKvStore) koinRegistry.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        AppModuleDefinitions repositoryModuleDefinition = AppModuleDefinitions.INSTANCE;
        // Whether this interactor is shared depends on the Kind it is registered with, not on this
        // code.
        return new SpaceManagementInteractor(metaDataApiService, appDatabase, appKvStore);
    }
}
