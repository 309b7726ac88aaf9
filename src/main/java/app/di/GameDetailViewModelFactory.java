package app.di;

import app.core.main.data.DataApiService;
import com.meta.box.ui.detail.GameDetailViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a GameDetailViewModel with DataApiService as its only dependency. Each call returns a new
 * instance.
 */
public final class GameDetailViewModelFactory extends Lambda implements Function2 {
    public static final GameDetailViewModelFactory INSTANCE = new GameDetailViewModelFactory();
    public GameDetailViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new GameDetailViewModel((DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null));
    }
}
