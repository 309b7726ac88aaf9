package app.di;

import app.core.main.data.DataApiService;
import app.interactor.AccountInteractor;
import com.meta.box.ui.parental.ParentalViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a ParentalViewModel from DataApiService and AccountInteractor, passed in that order. The
 * parameter holder is not read.
 */
public final class ParentalViewModelFactory extends Lambda implements Function2 {
    public static final ParentalViewModelFactory INSTANCE = new ParentalViewModelFactory();
    public ParentalViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new ParentalViewModel((DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null), (AccountInteractor) koinRegistry.b(Reflection.a(AccountInteractor.class), null, null));
    }
}
