/*
 * Creates a FriendRequestListViewModel wired to the DataApiService and FriendInteractor found in
 * the Koin scope passed to invoke. Every call yields a fresh view model.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.FriendInteractor;
import com.meta.box.ui.im.friendrequest.FriendRequestListViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FriendRequestListViewModelFactory extends Lambda implements Function2 {
    public static final FriendRequestListViewModelFactory INSTANCE = new FriendRequestListViewModelFactory();
    public FriendRequestListViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Stop with an exception on a null scope or a null parameter holder before any dependency
        // lookup.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Both lookups are unqualified and pass no parameters. A missing definition for either
        // type aborts construction.
        return new FriendRequestListViewModel((DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (FriendInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(FriendInteractor.class), null, null));
    }
}
