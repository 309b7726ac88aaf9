package app.di;

import app.data.remote.MetaDataApiService;
import app.account.storage.AppKvStore;
import app.interactor.SpaceManagementInteractor;
import com.meta.box.data.local.AppDatabase;
import y.v.c.Function2;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds SpaceManagementInteractor for the registry passed as the first argument.
 */
public final class ModuleRepoDefinition extends Lambda implements Function2 {
    public static final ModuleRepoDefinition INSTANCE = new ModuleRepoDefinition();

    public ModuleRepoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) obj;
        // MetaDataApiService, AppDatabase and AppKvStore all come from that registry; the
        // parameters are not passed to the interactor.
        MetaDataApiService metaDataApiService = (MetaDataApiService) b.f.a.a.a.C(koinRegistry, "$this$single", (d0.b.c.m.a) obj2, "it", MetaDataApiService.class, null, null);
        AppDatabase appDatabase = (AppDatabase) koinRegistry.b(Reflection.a(AppDatabase.class), null, null);
        AppKvStore appKvStore = (AppKvStore) koinRegistry.b(Reflection.a(AppKvStore.class), null, null);
        RepositoryModuleDefinition repositoryModuleDefinition = RepositoryModuleDefinition.INSTANCE;
        return new SpaceManagementInteractor(metaDataApiService, appDatabase, appKvStore);
    }
}
