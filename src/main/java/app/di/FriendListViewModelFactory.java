/*
 * Produces a FriendListViewModel from the DataApiService and the FriendInteractor in the Koin
 * scope. Each invoke returns a new view model holding whatever instances the scope hands back.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.FriendInteractor;
import com.meta.box.ui.im.friendlist.FriendListViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FriendListViewModelFactory extends Lambda implements Function2 {
    public static final FriendListViewModelFactory INSTANCE = new FriendListViewModelFactory();
    public FriendListViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Null guards for the receiver and the lambda parameter, which are named in the error
        // text.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // DataApiService is resolved first and FriendInteractor second, matching the constructor's
        // parameter order. Either lookup fails if its type is not defined.
        return new FriendListViewModel((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (FriendInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(FriendInteractor.class), null, null));
    }
}
