package app.di;

import app.core.main.data.DataApiService;
import app.interactor.H5PageConfigManager;
import app.account.storage.AppKvStore;
import app.util.android.ext.CoroutineUtils;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds an H5PageConfigManager, which RealNameViewModelFactory requests. The Application comes
 * from CoroutineUtils.getApplication; DataApiService and AppKvStore come from typed lookups.
 */
public final class H5PageConfigManagerFactory extends Lambda implements Function2 {
    public static final H5PageConfigManagerFactory INSTANCE = new H5PageConfigManagerFactory();
    public H5PageConfigManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$single");
        Intrinsics.e(parametersHolder, "it");
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        return new H5PageConfigManager(CoroutineUtils.getApplication(koinRegistry), (DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null), (AppKvStore) koinRegistry.b(Reflection.a(AppKvStore.class), null, null));
    }
}
