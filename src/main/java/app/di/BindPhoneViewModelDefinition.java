/*
 * Supplies Koin with the recipe for a BindPhoneViewModel, resolving the DataApiService first and
 * the AccountInteractor second from the scope by type alone and handing them to the constructor in
 * that order.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;

import com.meta.box.ui.accountsetting.BindPhoneViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class BindPhoneViewModelDefinition extends Lambda<BindPhoneViewModel> implements Function2<Scope, ParametersHolder, BindPhoneViewModel> {
  public static final BindPhoneViewModelDefinition INSTANCE = new BindPhoneViewModelDefinition();

  public BindPhoneViewModelDefinition() {
    super(2);
  }

  @Override public BindPhoneViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    // Nothing is read from the ParametersHolder; both dependencies come only from definitions
    // registered in the container.
    Object dataApiService = $this$viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null);
    return new BindPhoneViewModel((DataApiService)dataApiService, (AccountInteractor) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null));
  }
}
