/*
 * Supplies Koin with the recipe for a MineViewModel, which needs five dependencies resolved from
 * the scope by type: AccountInteractor, ApkUpdateChecker, AppKvStore, UserPrivilegeInteractor and
 * InviteWxHelper, fetched in that order with no qualifier and no parameters.
 */
package app.di;

import app.account.storage.AppKvStore;
import app.interactor.AccountInteractor;
import app.interactor.ApkUpdateChecker;
import app.interactor.InviteWxHelper;
import app.interactor.UserPrivilegeInteractor;

import com.meta.box.ui.mine.MineViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MineViewModelDefinition extends Lambda<MineViewModel> implements Function2<Scope, ParametersHolder, MineViewModel> {
  public static final MineViewModelDefinition INSTANCE = new MineViewModelDefinition();

  public MineViewModelDefinition() {
    super(2);
  }

  @Override public MineViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    // The first two lookups are held in locals and the other three run inline while the
    // constructor arguments are evaluated left to right, so the fetch order still follows the
    // argument order.
    Object interactor = $this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
    Object apkUpdateChecker = $this$viewModel.get(Reflection.getOrCreateKotlinClass(ApkUpdateChecker.class), null, null);
    // UserPrivilegeInteractor comes from the scope like the other arguments, so it needs its own
    // definition. Without one, the whole view model fails to build.
    return new MineViewModel((AccountInteractor)interactor, (ApkUpdateChecker)apkUpdateChecker, (AppKvStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null), (UserPrivilegeInteractor) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserPrivilegeInteractor.class), null, null), (InviteWxHelper) $this$viewModel.get(Reflection.getOrCreateKotlinClass(InviteWxHelper.class), null, null));
  }
}
