package app.evlarex;

import app.account.storage.AppKvStore;

import y.v.d.k;
import y.v.d.y_2;

public final class AccountServiceLookup extends k implements y.v.c.a {
   public static final AccountServiceLookup INSTANCE = new AccountServiceLookup();

   public AccountServiceLookup() {
      super(0);
   }

   @Override
   public Object invoke() {
      d0.b.c.c koin = d0.b.c.g.a.b;
      if (koin == null) {
         throw new IllegalStateException("KoinApplication has not been started".toString());
      }
      return (AppKvStore) koin.a_4.f.b(y_2.a(AppKvStore.class), null, null);
   }
}
