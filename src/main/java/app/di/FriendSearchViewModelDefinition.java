/*
 * Builds a FriendSearchViewModel for a Koin view-model definition from the scope's
 * MetaDataApiService.
 */
package app.di;

import app.data.remote.MetaDataApiService;
import com.meta.box.ui.im.friendsearch.FriendSearchViewModel;

public final class FriendSearchViewModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Shared instance passed to Koin as the definition; invoke keeps no state between calls.
     */
    public static final FriendSearchViewModelDefinition INSTANCE = new FriendSearchViewModelDefinition();

    public FriendSearchViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each call yields a new view model, while get with a null qualifier returns the scope's
        // default MetaDataApiService binding.
        return new FriendSearchViewModel((MetaDataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null));
    }
}
