/*
 * Click handler for PurchaseResultDialog's two buttons: each branch logs the click through
 * trackPurchaseClick and then dismisses the dialog, differing only in the button label sent.
 */
package app.purchase.result;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultClickListener extends Lambda implements Function1 {
   // 0 = close button, 1 = enter button
   public final int id;
   /**
    * Cast to PurchaseResultDialog on every click, so it must be one.
    */
   public final Object target;

   public ResultClickListener(int id, Object target) {
      super(1);
      this.id = id;
      this.target = target;
   }

   @Override
   public final Object invoke(Object view) {
      switch(this.id) {
         case 0:
            Intrinsics.checkNotNullParameter((View)view, "it");
            // Tracked before dismissal; the event reads paySuccess, failureReason and the activity
            // from the dialog.
            PurchaseResultDialog.trackPurchaseClick((PurchaseResultDialog)this.target, "close");
            ((PurchaseResultDialog)this.target).dismissView();
            return Unit.INSTANCE;
         case 1:
            Intrinsics.checkNotNullParameter((View)view, "it");
            PurchaseResultDialog.trackPurchaseClick((PurchaseResultDialog)this.target, "enter");
            ((PurchaseResultDialog)this.target).dismissView();
            return Unit.INSTANCE;
         default:
            throw null;
      }
   }
}
