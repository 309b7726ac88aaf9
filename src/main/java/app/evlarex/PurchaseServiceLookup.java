package app.evlarex;

import app.interactor.PayInteractor;

import y.v.d.k;
import y.v.d.y_2;

public final class PurchaseServiceLookup extends k implements y.v.c.a {
   public static final PurchaseServiceLookup INSTANCE = new PurchaseServiceLookup();

   public PurchaseServiceLookup() {
      super(0);
   }

   @Override
   public Object invoke() {
      d0.b.c.c koin = d0.b.c.g.a.b;
      if (koin == null) {
         throw new IllegalStateException("KoinApplication has not been started".toString());
      }
      return (PayInteractor) koin.a_4.f.b(y_2.a(PayInteractor.class), null, null);
   }
}
