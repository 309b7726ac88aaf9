package app.di;

import app.core.main.data.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.H5PageConfigManager;
import com.meta.box.ui.realname.RealNameViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a RealNameViewModel. Its H5PageConfigManager is the type H5PageConfigManagerFactory
 * produces.
 */
public final class RealNameViewModelFactory extends Lambda implements Function2 {
    public static final RealNameViewModelFactory INSTANCE = new RealNameViewModelFactory();
    public RealNameViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        // Constructor order is DataApiService, AccountInteractor, H5PageConfigManager.
        return new RealNameViewModel((DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null), (AccountInteractor) koinRegistry.b(Reflection.a(AccountInteractor.class), null, null), (H5PageConfigManager) koinRegistry.b(Reflection.a(H5PageConfigManager.class), null, null));
    }
}
