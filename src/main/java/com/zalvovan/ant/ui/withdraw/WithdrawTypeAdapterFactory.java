/*
 * Creates a new, empty WithdrawTypeAdapter each time invoke is called; the fragment's lazy calls
 * it only once, so the fragment keeps a single adapter, which it fills and reads through its items
 * list.
 */
package com.zalvovan.ant.ui.withdraw;

import com.reward.app.ui.withdraw.WithdrawTypeAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WithdrawTypeAdapterFactory extends Lambda<WithdrawTypeAdapter> implements Function0<WithdrawTypeAdapter> {
   public static final WithdrawTypeAdapterFactory INSTANCE = new WithdrawTypeAdapterFactory();

   public WithdrawTypeAdapterFactory() {
      super(0);
   }

   @Override
   public WithdrawTypeAdapter invoke() {
      return new WithdrawTypeAdapter();
   }
}
