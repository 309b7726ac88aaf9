package app.di;

import app.network.monitor.NetworkChangedInteractor;
import app.util.android.ext.CoroutineUtils;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Despite the class name, this builds a NetworkChangedInteractor, the type FriendInteractorFactory
 * requests. Its context comes from CoroutineUtils.getContext.
 */
public final class DetailTrackerFactory extends Lambda implements Function2 {
    public static final DetailTrackerFactory INSTANCE = new DetailTrackerFactory();
    public DetailTrackerFactory() {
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
        return new NetworkChangedInteractor(CoroutineUtils.getContext(koinRegistry));
    }
}
