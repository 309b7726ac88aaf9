package com.meta.box.ui.youthslimit;

import d0.b.c.c;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.account.storage.AppKvStore;

/**
 * Looks up AppKvStore from the global Koin application. Throws IllegalStateException if Koin has
 * not been started yet.
 */
public final class YouthsPasswordFragment$MetaKVProvider extends Lambda implements Function0 {
   public static final YouthsPasswordFragment$MetaKVProvider INSTANCE = new YouthsPasswordFragment$MetaKVProvider();

   public YouthsPasswordFragment$MetaKVProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      c koinApplication = d0.b.c.g.a.b;
      if (koinApplication != null) {
         return (AppKvStore)koinApplication.a_4.f.b(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
      } else {
         throw new IllegalStateException("KoinApplication has not been started".toString());
      }
   }
}
