package app.di;

import app.core.main.data.DataApiService;
import app.interactor.AccountInteractor;
import app.core.main.data.interactor.AppInfo;
import app.interactor.UploadFileInteractor;
import com.meta.box.ui.feedback.FeedbackViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a FeedbackViewModel from four registry entries. The class holds no state, so the single
 * INSTANCE can serve every call.
 */
public final class FeedbackViewModelFactory extends Lambda implements Function2 {
    public static final FeedbackViewModelFactory INSTANCE = new FeedbackViewModelFactory();
    public FeedbackViewModelFactory() {
        // Arity 2 matches the two arguments invoke takes: the receiver and the parameter holder.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // A receiver or holder of any other type throws ClassCastException here, before any
        // dependency is requested.
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        // UploadFileInteractorFactory builds the UploadFileInteractor requested first here. The
        // argument order follows the FeedbackViewModel constructor.
        return new FeedbackViewModel((UploadFileInteractor) koinRegistry.b(Reflection.a(UploadFileInteractor.class), null, null), (AppInfo) koinRegistry.b(Reflection.a(AppInfo.class), null, null), (AccountInteractor) koinRegistry.b(Reflection.a(AccountInteractor.class), null, null), (DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null));
    }
}
