/*
 * Koin viewModel definition that returns a new ChatSettingViewModel on each invoke, built from a
 * MetaDataApiService, an ImInteractor and a FriendInteractor resolved from the calling scope.
 */
package app.di;

import app.data.remote.MetaDataApiService;
import app.interactor.FriendInteractor;
import app.interactor.ImInteractor;
import com.meta.box.ui.im.chatsetting.ChatSettingViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ChatSettingViewModelDefinition extends Lambda implements Function2 {
    public static final ChatSettingViewModelDefinition INSTANCE = new ChatSettingViewModelDefinition();

    public ChatSettingViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        // The parameters are null-checked but carry nothing the view model uses.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The three lookups run left to right in constructor order, each by type with no
        // qualifier. If any type is unregistered, that lookup throws and no view model is made.
        return new ChatSettingViewModel((MetaDataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null), (ImInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(ImInteractor.class), null, null), (FriendInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(FriendInteractor.class), null, null));
    }
}
