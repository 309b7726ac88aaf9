/*
 * Koin viewModel definition that returns a new RemarkViewModel built from a MetaDataApiService and
 * a FriendInteractor resolved from the calling scope.
 */
package app.di;

import app.data.remote.MetaDataApiService;
import app.interactor.FriendInteractor;
import com.meta.box.ui.im.chatsetting.RemarkViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RemarkViewModelDefinition extends Lambda implements Function2 {
    public static final RemarkViewModelDefinition INSTANCE = new RemarkViewModelDefinition();

    public RemarkViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        // Both arguments must be non-null; the parameters carry nothing the view model uses.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Lookups run in constructor order, each by type with no qualifier, and throw if either
        // type is unregistered.
        return new RemarkViewModel((MetaDataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null), (FriendInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(FriendInteractor.class), null, null));
    }
}
