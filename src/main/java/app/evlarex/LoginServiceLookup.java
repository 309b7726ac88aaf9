/*
 * Function that fetches the account interactor from Koin's root scope; LoginResponseSender uses it
 * as the lazy initializer of its user service.
 */
package app.evlarex;

import app.interactor.AccountInteractor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginServiceLookup extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final LoginServiceLookup INSTANCE = new LoginServiceLookup();

   public LoginServiceLookup() {
      super(0);
   }

   @Override
   public Object invoke() {
      org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
      // Throws IllegalStateException if Koin has not started, so the user service must not be read
      // before then.
      if (koin == null) {
         throw new IllegalStateException("KoinApplication has not been started");
      }
      return (AccountInteractor) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
   }
}
