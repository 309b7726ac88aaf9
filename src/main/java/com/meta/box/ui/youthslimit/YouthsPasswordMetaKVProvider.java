/*
 * Resolves the shared AppKvStore from the root scope of the globally started Koin container; the
 * fragment wraps the single INSTANCE in a lazy, so the lookup happens on first access. If Koin has
 * not been started, invoking it throws IllegalStateException instead of returning null.
 */
package com.meta.box.ui.youthslimit;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.account.storage.AppKvStore;
import org.koin.core.context.GlobalContext;

public final class YouthsPasswordMetaKVProvider extends Lambda implements Function0 {
   public static final YouthsPasswordMetaKVProvider INSTANCE = new YouthsPasswordMetaKVProvider();

   public YouthsPasswordMetaKVProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      Koin koinApplication = GlobalContext.INSTANCE.get();
      if (koinApplication != null) {
         return (AppKvStore)koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
      } else {
         throw new IllegalStateException("KoinApplication has not been started".toString());
      }
   }
}
