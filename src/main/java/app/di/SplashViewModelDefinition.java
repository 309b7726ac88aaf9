package app.di;

import com.meta.box.ui.splash.SplashViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Builds a new SplashViewModel each time it runs.
 */
public final class SplashViewModelDefinition extends Lambda implements Function2 {
    public static final SplashViewModelDefinition INSTANCE = new SplashViewModelDefinition();

    public SplashViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) obj;
        d0.b.c.m.a parameters = (d0.b.c.m.a) obj2;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parameters, "it");
        // Takes nothing from the registry or the parameters.
        return new SplashViewModel();
    }
}
