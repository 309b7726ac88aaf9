package app.di;

import app.interactor.AccountInteractor;
import com.meta.box.ui.pswd.AccountPasswordViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AccountPasswordViewModelDefinition extends Lambda<AccountPasswordViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AccountPasswordViewModel> {
    public static final AccountPasswordViewModelDefinition INSTANCE = new AccountPasswordViewModelDefinition();

    public AccountPasswordViewModelDefinition() {
        super(2);
    }

    @Override
    public AccountPasswordViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AccountPasswordViewModel(
                (AccountInteractor) viewModel.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null)
        );
    }
}
