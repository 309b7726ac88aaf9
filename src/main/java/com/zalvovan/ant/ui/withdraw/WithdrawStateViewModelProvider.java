/*
 * Resolves a WithdrawStateViewModel held in the given ViewModelStoreOwner's store, with Koin's
 * root scope choosing the factory that creates it.
 */
package com.zalvovan.ant.ui.withdraw;

import androidx.lifecycle.ViewModelStoreOwner;

import com.reward.app.ui.model.withdraw.WithdrawStateViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class WithdrawStateViewModelProvider extends Lambda<WithdrawStateViewModel> implements Function0<WithdrawStateViewModel> {
   public final ViewModelStoreOwner owner;

   public WithdrawStateViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public WithdrawStateViewModel invoke() {
      // The parameter carries only the class and the owner; the qualifier and parameters given to
      // the constructor are not passed on.
      ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(WithdrawStateViewModel.class), null, null, null, this.owner, null);
      // Because the lookup goes through a ViewModelProvider on the owner's store, repeated calls
      // for the same owner get the stored instance as long as that store has not been cleared; a
      // new one is built only the first time.
      return (WithdrawStateViewModel) ViewModelResolverKt.resolveInstance(new ViewModelProvider(this.owner, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter);
   }
}
