/*
 * Supplies the YouthLimitManager lazily: when invoked, it fetches the instance from the Koin
 * container reached through the stored ComponentCallbacks.
 */
package com.meta.box.ui.youthslimit;

import android.content.ComponentCallbacks;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.interactor.YouthLimitManager;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class YouthLimitManagerProvider extends Lambda implements Function0 {
   public final ComponentCallbacks $this_inject;

   /**
    * Only the callbacks are kept; the qualifier and parameters are not stored.
    */
   public YouthLimitManagerProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = callbacks;
   }

   @Override
   public final Object invoke() {
      // Passes null for both qualifier and parameters, so the plain YouthLimitManager definition
      // is returned.
      return ComponentCallbackExtKt.getKoin(this.$this_inject).get(Reflection.getOrCreateKotlinClass(YouthLimitManager.class), null, null);
   }
}
