/*
 * Supplies Koin with the recipe for an AccountSettingViewModel: invoke resolves an
 * AccountInteractor and then an OauthManager from the scope, each by type with no qualifier or
 * parameters, and passes both to the constructor.
 */
package app.di;

import app.interactor.AccountInteractor;
import app.login.OauthManager;

import com.meta.box.ui.accountsetting.AccountSettingViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AccountSettingViewModelDefinition extends Lambda<AccountSettingViewModel> implements Function2<Scope, ParametersHolder, AccountSettingViewModel> {
  public static final AccountSettingViewModelDefinition INSTANCE = new AccountSettingViewModelDefinition();

  public AccountSettingViewModelDefinition() {
    super(2);
  }

  @Override public AccountSettingViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    // The ParametersHolder goes unused, so callers cannot inject values; if either type has no
    // definition, the get throws before the view model exists.
    Object interactor = $this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
    return new AccountSettingViewModel((AccountInteractor)interactor, (OauthManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OauthManager.class), null, null));
  }
}
