package app.di;

import app.core.main.data.DataApiService;
import com.meta.box.ui.floatingball.FloatingBallViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a FloatingBallViewModel with DataApiService as its only dependency. Parameters in the
 * holder never reach it.
 */
public final class FloatingBallViewModelFactory extends Lambda implements Function2 {
    public static final FloatingBallViewModelFactory INSTANCE = new FloatingBallViewModelFactory();
    public FloatingBallViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new FloatingBallViewModel((DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null));
    }
}
