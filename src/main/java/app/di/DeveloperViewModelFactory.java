package app.di;

import com.meta.box.ui.developer.viewmodel.DeveloperViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Builds a DeveloperViewModel with no constructor arguments. The parameter holder is never read
 * past the labelled call.
 */
public final class DeveloperViewModelFactory extends Lambda implements Function2 {
    public static final DeveloperViewModelFactory INSTANCE = new DeveloperViewModelFactory();
    public DeveloperViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new DeveloperViewModel();
    }
}
