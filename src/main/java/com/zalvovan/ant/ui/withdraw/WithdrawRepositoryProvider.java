/*
 * Supplies a UserInfoViewModel on demand: invoke gets the Koin container reachable from the stored
 * ComponentCallbacks and asks it for that class with no qualifier and no parameters.
 */
package com.zalvovan.ant.ui.withdraw;

import android.content.ComponentCallbacks;

import com.meta.box.data.user.UserInfoViewModel;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class WithdrawRepositoryProvider extends Lambda<UserInfoViewModel> implements Function0<UserInfoViewModel> {
   public final ComponentCallbacks callbacks;

   /**
    * The qualifier and parameters arguments are not kept, and invoke always passes null for both.
    */
   public WithdrawRepositoryProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.callbacks = callbacks;
   }

   @Override
   public final UserInfoViewModel invoke() {
      return (UserInfoViewModel) ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), null, null);
   }
}
