package app.di;

import com.meta.box.ui.im.friendapply.FriendApplyViewModel;
import app.interactor.FriendInteractor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a new FriendApplyViewModel each time it runs, with its FriendInteractor from the registry; the parameters are not used.
 */
public final class FriendApplyViewModelDefinition extends Lambda<FriendApplyViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FriendApplyViewModel> {
    public static final FriendApplyViewModelDefinition INSTANCE = new FriendApplyViewModelDefinition();

    public FriendApplyViewModelDefinition() {
        super(2);
    }

    @Override
    public FriendApplyViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new FriendApplyViewModel((FriendInteractor) scope.get(Reflection.getOrCreateKotlinClass(FriendInteractor.class), null, null));
    }
}
