/*
 * Builds a LoginViewModel for Koin from the DataApiService and AccountInteractor resolved in the
 * scope it is invoked on, creating a new view model on every invoke.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import com.meta.box.ui.login.LoginViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginViewModelDefinition extends Lambda<LoginViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LoginViewModel> {
    public static final LoginViewModelDefinition INSTANCE = new LoginViewModelDefinition();

    public LoginViewModelDefinition() {
        super(2);
    }

    @Override
    public LoginViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each dependency is fetched by Kotlin class with a null qualifier and null parameters, so
        // only unqualified definitions match.
        return new LoginViewModel(
                (DataApiService) viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null),
                (AccountInteractor) viewModel.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null)
        );
    }
}
