package app.di;

import app.core.main.data.DataApiService;
import app.interactor.FriendInteractor;
import com.meta.box.ui.im.friendrequest.FriendRequestListViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a FriendRequestListViewModel with the same two dependency types as FriendListViewModel. A
 * new view model is made per call.
 */
public final class FriendRequestListViewModelFactory extends Lambda implements Function2 {
    public static final FriendRequestListViewModelFactory INSTANCE = new FriendRequestListViewModelFactory();
    public FriendRequestListViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parametersHolder, "it");
        return new FriendRequestListViewModel((DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null), (FriendInteractor) koinRegistry.b(Reflection.a(FriendInteractor.class), null, null));
    }
}
