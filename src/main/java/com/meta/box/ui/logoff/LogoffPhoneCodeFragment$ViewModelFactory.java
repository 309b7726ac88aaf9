package com.meta.box.ui.logoff;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import lib.support.kotlin.coroutine.CoroutineUtils;

/**
 * Looks up LogoffViewModel for the given owner. The qualifier and parameters arguments are
 * dropped, so only the owner decides which instance comes back.
 */
public final class LogoffPhoneCodeFragment$ViewModelFactory extends Lambda implements Function0<LogoffViewModel> {
   public final ViewModelStoreOwner owner;

   public LogoffPhoneCodeFragment$ViewModelFactory(ViewModelStoreOwner owner, d0.b.c.n.a qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final LogoffViewModel invoke() {
      return (LogoffViewModel)CoroutineUtils.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(LogoffViewModel.class), null);
   }
}
