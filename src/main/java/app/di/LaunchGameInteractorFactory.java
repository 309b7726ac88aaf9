package app.di;

import app.core.main.ad.feature.adfree.AdFreeManager;
import app.core.main.data.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.LaunchGameInteractor;
import app.account.storage.AppKvStore;
import app.support.tools.outline.OutlineSupport;
import y.v.c.Function2;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a LaunchGameInteractor from four dependencies: DataApiService through the helper, then
 * AppKvStore, AdFreeManager and AccountInteractor in constructor order.
 */
public final class LaunchGameInteractorFactory extends Lambda implements Function2 {
    public static final LaunchGameInteractorFactory INSTANCE = new LaunchGameInteractorFactory();
    public LaunchGameInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        return new LaunchGameInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null), (AppKvStore) koinRegistry.b(Reflection.a(AppKvStore.class), null, null), (AdFreeManager) koinRegistry.b(Reflection.a(AdFreeManager.class), null, null), (AccountInteractor) koinRegistry.b(Reflection.a(AccountInteractor.class), null, null));
    }
}
