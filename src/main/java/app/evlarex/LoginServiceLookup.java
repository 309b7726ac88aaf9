package app.evlarex;

import app.interactor.AccountInteractor;

import y.v.d.k;
import y.v.d.y_2;

public final class LoginServiceLookup extends k implements y.v.c.a {
   public static final LoginServiceLookup INSTANCE = new LoginServiceLookup();

   public LoginServiceLookup() {
      super(0);
   }

   @Override
   public Object invoke() {
      d0.b.c.c koin = d0.b.c.g.a.b;
      if (koin == null) {
         throw new IllegalStateException("KoinApplication has not been started".toString());
      }
      return (AccountInteractor) koin.a_4.f.b(y_2.a(AccountInteractor.class), null, null);
   }
}
