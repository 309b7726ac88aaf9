package com.zalvovan.ant.ui.withdraw;

import androidx.lifecycle.ViewModelStoreOwner;

import com.reward.app.ui.model.withdraw.WithdrawStateViewModel;
import com.support.common.ktx.Extensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Requests WithdrawStateViewModel for the given owner, so it lives in that owner's ViewModelStore.
 * The qualifier and parameters are accepted but never passed on.
 */
public final class WithdrawStateViewModelProvider extends Lambda<WithdrawStateViewModel> implements Function0<WithdrawStateViewModel> {
   public final ViewModelStoreOwner owner;

   public WithdrawStateViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public WithdrawStateViewModel invoke() {
      return (WithdrawStateViewModel) Extensions.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(WithdrawStateViewModel.class), null);
   }
}
