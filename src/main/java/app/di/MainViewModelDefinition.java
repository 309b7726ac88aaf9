package app.di;

import app.data.remote.MetaDataApiService;
import app.interactor.FriendInteractor;
import app.interactor.ImInteractor;
import app.account.storage.AppKvStore;
import com.meta.box.ui.main.MainViewModel;

/**
 * Builds a new MainViewModel from four lookups by class; its constructor takes ImInteractor,
 * FriendInteractor, AppKvStore and MetaDataApiService in this order.
 */
public final class MainViewModelDefinition extends y.v.d.k implements y.v.c.p {
    public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        // The 2 matches the two arguments invoke receives.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a scope = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        y.v.d.j.e(scope, "$this$viewModel");
        y.v.d.j.e(parametersHolder, "it");
        return new MainViewModel((ImInteractor) scope.b(y.v.d.y_2.a(ImInteractor.class), null, null), (FriendInteractor) scope.b(y.v.d.y_2.a(FriendInteractor.class), null, null), (AppKvStore) scope.b(y.v.d.y_2.a(AppKvStore.class), null, null), (MetaDataApiService) scope.b(y.v.d.y_2.a(MetaDataApiService.class), null, null));
    }
}
