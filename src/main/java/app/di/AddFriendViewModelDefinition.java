/*
 * Builds an AddFriendViewModel for a Koin view-model definition, taking its MetaDataApiService and
 * AppKvStore from the scope that resolves it.
 */
package app.di;

import app.data.remote.MetaDataApiService;
import app.account.storage.AppKvStore;
import com.meta.box.ui.im.friendadd.AddFriendViewModel;

public final class AddFriendViewModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Single shared instance handed to Koin as the definition lambda.
     */
    public static final AddFriendViewModelDefinition INSTANCE = new AddFriendViewModelDefinition();

    public AddFriendViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Both arguments are null-checked before use, so a null scope or holder fails here rather
        // than inside a scope.get call.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new AddFriendViewModel((MetaDataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null), (AppKvStore) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null));
    }
}
