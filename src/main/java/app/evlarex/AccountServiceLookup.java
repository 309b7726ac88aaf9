/*
 * Resolves the app key-value store from the global Koin container as a no-argument function, so it
 * can serve as a lazy initializer. INSTANCE is a shared, stateless instance.
 */
package app.evlarex;

import app.account.storage.AppKvStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AccountServiceLookup extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final AccountServiceLookup INSTANCE = new AccountServiceLookup();

   public AccountServiceLookup() {
      super(0);
   }

   @Override
   public Object invoke() {
      org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
      // Calling this before Koin has started throws instead of returning null, so any lazy value
      // built on it must not be read earlier.
      if (koin == null) {
         throw new IllegalStateException("KoinApplication has not been started");
      }
      return (AppKvStore) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
   }
}
