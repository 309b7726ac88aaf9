package app.di;

import app.data.remote.MetaDataApiService;
import app.interactor.FriendInteractor;
import app.interactor.ImInteractor;
import com.meta.box.ui.im.chatsetting.ChatSettingViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a new ChatSettingViewModel each time it runs.
 */
public final class ChatSettingViewModelDefinition extends Lambda implements Function2 {
    public static final ChatSettingViewModelDefinition INSTANCE = new ChatSettingViewModelDefinition();

    public ChatSettingViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) obj;
        d0.b.c.m.a parameters = (d0.b.c.m.a) obj2;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parameters, "it");
        // MetaDataApiService, ImInteractor and FriendInteractor all come from the registry, in
        // that order; the parameters are not used.
        return new ChatSettingViewModel((MetaDataApiService) koinRegistry.b(Reflection.a(MetaDataApiService.class), null, null), (ImInteractor) koinRegistry.b(Reflection.a(ImInteractor.class), null, null), (FriendInteractor) koinRegistry.b(Reflection.a(FriendInteractor.class), null, null));
    }
}
