/*
 * Builds a FriendInfoViewModel for Koin, giving it the DataApiService resolved from the receiver
 * scope.
 */
package app.di;

import app.data.remote.DataApiService;
import com.meta.box.ui.im.friendadd.FriendInfoViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FriendInfoViewModelDefinition extends Lambda<FriendInfoViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FriendInfoViewModel> {
    public static final FriendInfoViewModelDefinition INSTANCE = new FriendInfoViewModelDefinition();

    public FriendInfoViewModelDefinition() {
        super(2);
    }

    @Override
    public FriendInfoViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        // Both arguments are null-checked first, so a null scope fails here rather than inside the
        // lookup.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup uses the Kotlin class with a null qualifier and null parameters, so it
        // matches an unqualified DataApiService definition.
        return new FriendInfoViewModel((DataApiService) viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
    }
}
