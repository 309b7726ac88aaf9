package app.di;

import app.core.main.data.DataApiService;
import app.interactor.UploadFileInteractor;
import app.support.tools.outline.OutlineSupport;
import y.v.c.Function2;
import y.v.d.Lambda;

/**
 * Builds an UploadFileInteractor, the first dependency of FeedbackViewModel. DataApiService is
 * fetched through OutlineSupport.checkAndGet.
 */
public final class UploadFileInteractorFactory extends Lambda implements Function2 {
    public static final UploadFileInteractorFactory INSTANCE = new UploadFileInteractorFactory();
    public UploadFileInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        return new UploadFileInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null));
    }
}
