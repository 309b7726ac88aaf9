package com.meta.box.ui.youthslimit;

import android.content.ComponentCallbacks;

import d0.b.c.n.a;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.interactor.YouthLimitManager;
import lib.support.base.extension.CoroutineUtils;

/**
 * Resolves YouthLimitManager through the Koin instance reached from the given component. The
 * qualifier and parameters arguments are ignored, so the lookup is always unqualified.
 */
public final class YouthsPasswordFragment$YouthsLimitIteratorProvider extends Lambda implements Function0 {
   public final ComponentCallbacks $this_inject;

   public YouthsPasswordFragment$YouthsLimitIteratorProvider(ComponentCallbacks callbacks, a qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = callbacks;
   }

   @Override
   public final Object invoke() {
      return CoroutineUtils.getKoin(this.$this_inject).b(Reflection.getOrCreateKotlinClass(YouthLimitManager.class), null, null);
   }
}
