package app.di;

import app.core.main.data.DataApiService;
import com.meta.box.ui.youthslimit.YouthsHomeViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a YouthsHomeViewModel. DataApiService is its only dependency, and runtime parameters in
 * the holder are not read.
 */
public final class YouthsHomeViewModelFactory extends Lambda implements Function2 {
    public static final YouthsHomeViewModelFactory INSTANCE = new YouthsHomeViewModelFactory();
    public YouthsHomeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new YouthsHomeViewModel((DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null));
    }
}
