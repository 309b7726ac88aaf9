/*
 * Single shared initializer behind BasePayClient's lazy repository: when invoked it fetches the
 * PayInteractor from the global Koin root scope, and throws IllegalStateException if Koin has not
 * been started.
 */
package app.fennovio.client;

import app.interactor.PayInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RepositoryProvider extends Lambda implements Function0 {
   public static final RepositoryProvider INSTANCE;

   static {
      RepositoryProvider provider = new RepositoryProvider();
      INSTANCE = provider;
   }

   public RepositoryProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
      if (koin == null) {
         throw new IllegalStateException("KoinApplication has not been started");
      }
      return (PayInteractor)koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PayInteractor.class), null, null);
   }
}
