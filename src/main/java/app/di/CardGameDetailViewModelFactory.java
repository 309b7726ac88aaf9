package app.di;

import app.core.main.data.DataApiService;
import app.interactor.MelreRiaManager;
import com.meta.box.ui.detail.card.CardGameDetailViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a CardGameDetailViewModel. Every invoke returns a new instance, and this factory never
 * reuses one.
 */
public final class CardGameDetailViewModelFactory extends Lambda implements Function2 {
    public static final CardGameDetailViewModelFactory INSTANCE = new CardGameDetailViewModelFactory();
    public CardGameDetailViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        // Two dependencies, DataApiService then MelreRiaManager, passed in constructor order.
        return new CardGameDetailViewModel((DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null), (MelreRiaManager) koinRegistry.b(Reflection.a(MelreRiaManager.class), null, null));
    }
}
