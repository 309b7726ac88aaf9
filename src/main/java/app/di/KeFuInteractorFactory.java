package app.di;

import app.core.main.data.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.KeFuInteractor;
import app.account.storage.AppKvStore;
import app.support.tools.outline.OutlineSupport;
import y.v.c.Function2;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a KeFuInteractor from four dependencies: DataApiService through
 * OutlineSupport.checkAndGet, then AppKvStore, AccountInteractor and AppRepository.
 */
public final class KeFuInteractorFactory extends Lambda implements Function2 {
    public static final KeFuInteractorFactory INSTANCE = new KeFuInteractorFactory();
    public KeFuInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // The casts fix each expected type. A registry entry of another type throws
        // ClassCastException here.
        return new KeFuInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null), (AppKvStore) koinRegistry.b(Reflection.a(AppKvStore.class), null, null), (AccountInteractor) koinRegistry.b(Reflection.a(AccountInteractor.class), null, null), (AppRepository) koinRegistry.b(Reflection.a(AppRepository.class), null, null));
    }
}
