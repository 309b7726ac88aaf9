package com.zalvovan.ant.ui.withdraw;

import androidx.lifecycle.ViewModelStoreOwner;

import com.reward.app.ui.model.withdraw.WithdrawViewModel;
import com.support.common.ktx.Extensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Requests WithdrawViewModel for the given owner, so one instance is shared by everything using
 * that owner's ViewModelStore. The qualifier and parameters are ignored.
 */
public final class WithdrawViewModelProvider extends Lambda<WithdrawViewModel> implements Function0<WithdrawViewModel> {
   public final ViewModelStoreOwner owner;

   public WithdrawViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public WithdrawViewModel invoke() {
      return (WithdrawViewModel) Extensions.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(WithdrawViewModel.class), null);
   }
}
