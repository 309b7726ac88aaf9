package app.di;

import app.data.remote.MetaDataApiService;
import app.interactor.FriendInteractor;
import com.meta.box.ui.im.chatsetting.RemarkViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a new RemarkViewModel each time it runs.
 */
public final class RemarkViewModelDefinition extends Lambda implements Function2 {
    public static final RemarkViewModelDefinition INSTANCE = new RemarkViewModelDefinition();

    public RemarkViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) obj;
        d0.b.c.m.a parameters = (d0.b.c.m.a) obj2;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parameters, "it");
        // MetaDataApiService and FriendInteractor come from the registry; the parameters are never
        // passed to the view model.
        return new RemarkViewModel((MetaDataApiService) koinRegistry.b(Reflection.a(MetaDataApiService.class), null, null), (FriendInteractor) koinRegistry.b(Reflection.a(FriendInteractor.class), null, null));
    }
}
