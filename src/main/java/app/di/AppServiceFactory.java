package app.di;

import app.core.main.data.DataApiService;
import app.interactor.AdManager;
import app.account.storage.AppKvStore;
import app.util.android.ext.CoroutineUtils;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Despite the class name, this builds an AdManager. MyGameViewModelFactory later requests that
 * type.
 */
public final class AppServiceFactory extends Lambda implements Function2 {
    public static final AppServiceFactory INSTANCE = new AppServiceFactory();
    public AppServiceFactory() {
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
        // The Application comes from CoroutineUtils.getApplication on the registry rather than
        // from a typed lookup.
        return new AdManager(CoroutineUtils.getApplication(koinRegistry), (AppKvStore) koinRegistry.b(Reflection.a(AppKvStore.class), null, null), (DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null));
    }
}
