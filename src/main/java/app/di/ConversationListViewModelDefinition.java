package app.di;

import com.meta.box.ui.im.ConversationListViewModel;
import app.data.remote.MetaDataApiService;
import app.interactor.ImInteractor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a new ConversationListViewModel each time it runs, with its MetaDataApiService and ImInteractor from the registry; the parameters are not used.
 */
public final class ConversationListViewModelDefinition extends Lambda<ConversationListViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ConversationListViewModel> {
    public static final ConversationListViewModelDefinition INSTANCE = new ConversationListViewModelDefinition();

    public ConversationListViewModelDefinition() {
        super(2);
    }

    @Override
    public ConversationListViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new ConversationListViewModel((MetaDataApiService) scope.get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null), (ImInteractor) scope.get(Reflection.getOrCreateKotlinClass(ImInteractor.class), null, null));
    }
}
