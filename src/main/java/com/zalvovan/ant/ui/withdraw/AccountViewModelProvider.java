/*
 * Supplies an AccountViewModel on demand: invoke gets the Koin container reachable from the stored
 * ComponentCallbacks and asks it for that class with no qualifier and no parameters.
 */
package com.zalvovan.ant.ui.withdraw;

import android.content.ComponentCallbacks;

import com.reward.app.account.viewmodel.AccountViewModel;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class AccountViewModelProvider extends Lambda<AccountViewModel> implements Function0<AccountViewModel> {
   public final ComponentCallbacks callbacks;

   /**
    * The qualifier and parameters arguments are not kept, and invoke always passes null for both.
    */
   public AccountViewModelProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.callbacks = callbacks;
   }

   @Override
   public final AccountViewModel invoke() {
      return (AccountViewModel) ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(AccountViewModel.class), null, null);
   }
}
