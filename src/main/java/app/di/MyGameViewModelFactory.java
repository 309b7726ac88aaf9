package app.di;

import app.core.main.data.DataApiService;
import app.interactor.AdManager;
import com.meta.box.data.local.AppDatabase;
import com.meta.box.ui.mygame.MyGameViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a MyGameViewModel from DataApiService, AdManager and AppDatabase. The AdManager is the
 * type AppServiceFactory builds.
 */
public final class MyGameViewModelFactory extends Lambda implements Function2 {
    public static final MyGameViewModelFactory INSTANCE = new MyGameViewModelFactory();
    public MyGameViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new MyGameViewModel((DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null), (AdManager) koinRegistry.b(Reflection.a(AdManager.class), null, null), (AppDatabase) koinRegistry.b(Reflection.a(AppDatabase.class), null, null));
    }
}
