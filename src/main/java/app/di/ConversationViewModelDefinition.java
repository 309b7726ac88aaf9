package app.di;

import com.meta.box.ui.friend.conversation.ConversationViewModel;
import app.data.remote.MetaDataApiService;
import app.interactor.AccountInteractor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a new ConversationViewModel each time it runs, with its MetaDataApiService and AccountInteractor from the registry; the parameters are not used.
 */
public final class ConversationViewModelDefinition extends Lambda<ConversationViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ConversationViewModel> {
    public static final ConversationViewModelDefinition INSTANCE = new ConversationViewModelDefinition();

    public ConversationViewModelDefinition() {
        super(2);
    }

    @Override
    public ConversationViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new ConversationViewModel((MetaDataApiService) scope.get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null), (AccountInteractor) scope.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null));
    }
}
