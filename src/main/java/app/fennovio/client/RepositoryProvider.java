package app.fennovio.client;

import app.interactor.PayInteractor;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Supplies the PayInteractor from the Koin container. It throws IllegalStateException if Koin was
 * not started before the repository is first used.
 */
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
      d0.b.c.c koin = d0.b.c.g.a.b;
      if (koin == null) {
         throw new IllegalStateException("KoinApplication has not been started".toString());
      }
      return (PayInteractor)koin.a_4.f.b(Reflection.a(PayInteractor.class), null, null);
   }
}
