/*
 * Resolves a WithdrawViewModel held in the given ViewModelStoreOwner's store, with Koin's root
 * scope choosing the factory that creates it.
 */
package com.zalvovan.ant.ui.withdraw;

import androidx.lifecycle.ViewModelStoreOwner;

import com.reward.app.ui.model.withdraw.WithdrawViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class WithdrawViewModelProvider extends Lambda<WithdrawViewModel> implements Function0<WithdrawViewModel> {
   public final ViewModelStoreOwner owner;

   public WithdrawViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public WithdrawViewModel invoke() {
      // The parameter carries only the class and the owner; the qualifier and parameters given to
      // the constructor are not passed on.
      ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(WithdrawViewModel.class), null, null, null, this.owner, null);
      // Going through a ViewModelProvider on the owner's store means repeated calls for the same
      // owner return the stored instance until that store is cleared.
      return (WithdrawViewModel) ViewModelResolverKt.resolveInstance(new ViewModelProvider(this.owner, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter);
   }
}
