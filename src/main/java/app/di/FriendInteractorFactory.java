package app.di;

import android.content.Context;
import app.core.main.data.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.FriendInteractor;
import app.network.monitor.NetworkChangedInteractor;
import app.support.tools.outline.OutlineSupport;
import y.v.c.Function2;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a FriendInteractor, which FriendListViewModelFactory and
 * FriendRequestListViewModelFactory request by type. Its NetworkChangedInteractor is the type
 * DetailTrackerFactory builds.
 */
public final class FriendInteractorFactory extends Lambda implements Function2 {
    public static final FriendInteractorFactory INSTANCE = new FriendInteractorFactory();
    public FriendInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // Five positional arguments: Context through the helper, then e0.z_2, DataApiService,
        // AccountInteractor and NetworkChangedInteractor.
        return new FriendInteractor((Context) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", Context.class, null, null), (e0.z_2) koinRegistry.b(Reflection.a(e0.z_2.class), null, null), (DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null), (AccountInteractor) koinRegistry.b(Reflection.a(AccountInteractor.class), null, null), (NetworkChangedInteractor) koinRegistry.b(Reflection.a(NetworkChangedInteractor.class), null, null));
    }
}
