/*
 * Creates the fragment's Handler on demand; the no-argument constructor binds it to the looper of
 * the thread that runs invoke.
 */
package com.zalvovan.ant.ui.withdraw;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerFactory extends Lambda<Handler> implements Function0<Handler> {
   public static final HandlerFactory INSTANCE = new HandlerFactory();

   public HandlerFactory() {
      super(0);
   }

   @Override
   public Handler invoke() {
      return new Handler();
   }
}
