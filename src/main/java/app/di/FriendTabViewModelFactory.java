package app.di;

import com.meta.box.ui.im.FriendTabViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Builds a FriendTabViewModel with no arguments. The registry and parameter holder are received
 * but not used by the constructor.
 */
public final class FriendTabViewModelFactory extends Lambda implements Function2 {
    public static final FriendTabViewModelFactory INSTANCE = new FriendTabViewModelFactory();
    public FriendTabViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new FriendTabViewModel();
    }
}
