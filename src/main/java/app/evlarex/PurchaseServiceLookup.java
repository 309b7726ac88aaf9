/*
 * Function that fetches the pay interactor from Koin's root scope; InternalPurchaseHelper uses it
 * as the initializer of its service lazy value.
 */
package app.evlarex;

import app.interactor.PayInteractor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PurchaseServiceLookup extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final PurchaseServiceLookup INSTANCE = new PurchaseServiceLookup();

   public PurchaseServiceLookup() {
      super(0);
   }

   @Override
   public Object invoke() {
      org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
      // Fails with IllegalStateException if Koin has not started; a lazy value built on this
      // rethrows that on its first read.
      if (koin == null) {
         throw new IllegalStateException("KoinApplication has not been started");
      }
      return (PayInteractor) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PayInteractor.class), null, null);
   }
}
