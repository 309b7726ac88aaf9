package app.di;

import app.core.main.data.DataApiService;
import app.interactor.AccountInteractor;
import com.meta.box.ui.realname.RealNameViewModelV3;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a RealNameViewModelV3. Unlike RealNameViewModelFactory, it takes no H5PageConfigManager,
 * only DataApiService and AccountInteractor.
 */
public final class RealNameViewModelV3Factory extends Lambda implements Function2 {
    public static final RealNameViewModelV3Factory INSTANCE = new RealNameViewModelV3Factory();
    public RealNameViewModelV3Factory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new RealNameViewModelV3((DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null), (AccountInteractor) koinRegistry.b(Reflection.a(AccountInteractor.class), null, null));
    }
}
