package app.di;

import app.interactor.FloatNoticeInteractor;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Builds a FloatNoticeInteractor, which takes no dependencies. Receiver and holder are taken but
 * never passed on.
 */
public final class FloatNoticeInteractorFactory extends Lambda implements Function2 {
    public static final FloatNoticeInteractorFactory INSTANCE = new FloatNoticeInteractorFactory();
    public FloatNoticeInteractorFactory() {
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
        // A new instance per call; nothing here caches it.
        return new FloatNoticeInteractor();
    }
}
