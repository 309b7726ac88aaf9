package app.di;

import app.core.main.data.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.LogoffInteractor;
import app.support.tools.outline.OutlineSupport;
import y.v.c.Function2;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a LogoffInteractor from DataApiService and AccountInteractor. The labels passed to the
 * helper match the SINGLE kind noted below.
 */
public final class LogoffInteractorFactory extends Lambda implements Function2 {
    public static final LogoffInteractorFactory INSTANCE = new LogoffInteractorFactory();
    public LogoffInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        return new LogoffInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null), (AccountInteractor) koinRegistry.b(Reflection.a(AccountInteractor.class), null, null));
    }
}
