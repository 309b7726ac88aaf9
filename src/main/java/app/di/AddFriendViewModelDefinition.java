package app.di;

import app.data.remote.MetaDataApiService;
import app.account.storage.AppKvStore;
import com.meta.box.ui.im.friendadd.AddFriendViewModel;

/**
 * Builds a new AddFriendViewModel; MetaDataApiService and AppKvStore are looked up by class, both
 * extra lookup arguments null, and passed in this order.
 */
public final class AddFriendViewModelDefinition extends y.v.d.k implements y.v.c.p {
    public static final AddFriendViewModelDefinition INSTANCE = new AddFriendViewModelDefinition();

    public AddFriendViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a scope = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        y.v.d.j.e(scope, "$this$viewModel");
        y.v.d.j.e(parametersHolder, "it");
        return new AddFriendViewModel((MetaDataApiService) scope.b(y.v.d.y_2.a(MetaDataApiService.class), null, null), (AppKvStore) scope.b(y.v.d.y_2.a(AppKvStore.class), null, null));
    }
}
