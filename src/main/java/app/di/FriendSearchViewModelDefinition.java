package app.di;

import app.data.remote.MetaDataApiService;
import com.meta.box.ui.im.friendsearch.FriendSearchViewModel;

/**
 * Builds a new FriendSearchViewModel whose only dependency is MetaDataApiService, looked up by
 * class; the parameters are checked under the label "it" but not used.
 */
public final class FriendSearchViewModelDefinition extends y.v.d.k implements y.v.c.p {
    public static final FriendSearchViewModelDefinition INSTANCE = new FriendSearchViewModelDefinition();

    public FriendSearchViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a scope = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        y.v.d.j.e(scope, "$this$viewModel");
        y.v.d.j.e(parametersHolder, "it");
        return new FriendSearchViewModel((MetaDataApiService) scope.b(y.v.d.y_2.a(MetaDataApiService.class), null, null));
    }
}
