package app.di;

import com.meta.box.ui.developer.viewmodel.DevPandoraToggleViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Builds a DevPandoraToggleViewModel with no dependencies. The registry and parameter holder never
 * reach the constructor.
 */
public final class DevPandoraToggleViewModelFactory extends Lambda implements Function2 {
    public static final DevPandoraToggleViewModelFactory INSTANCE = new DevPandoraToggleViewModelFactory();
    public DevPandoraToggleViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new DevPandoraToggleViewModel();
    }
}
