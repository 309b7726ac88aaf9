package app.di;

import app.core.main.data.DataApiService;
import app.core.main.data.interactor.ImInteractor;
import app.account.storage.AppKvStore;
import app.support.tools.outline.OutlineSupport;
import y.v.c.Function2;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds an ImInteractor. DataApiService goes through the helper with the single-definition
 * labels, and AppKvStore through a direct registry call.
 */
public final class ImInteractorFactory extends Lambda implements Function2 {
    public static final ImInteractorFactory INSTANCE = new ImInteractorFactory();
    public ImInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        return new ImInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null), (AppKvStore) koinRegistry.b(Reflection.a(AppKvStore.class), null, null));
    }
}
