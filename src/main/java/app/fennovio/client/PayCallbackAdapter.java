/*
 * Translates a payment platform's listener events into calls on its BasePayClient: failure becomes
 * reportError with no code, start becomes onPayUpdate on the result callback, and success becomes
 * reportSuccess, which reports the client's stored params rather than the ones passed in.
 */
package app.fennovio.client;

import app.pay.PayResultCallback;
import app.pay.platform.PayPlatformListener;

import com.meta.box.data.model.pay.PayParams;

import kotlin.jvm.internal.Intrinsics;

public final class PayCallbackAdapter implements PayPlatformListener {
   public final BasePayClient client;

   public PayCallbackAdapter(BasePayClient client) {
      this.client = client;
   }

   @Override
   public void onFailure(Object params, String errorMessage) {
      Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
      this.client.reportError(errorMessage, null);
   }

   @Override
   public void onStart(Object params) {
      PayParams payParams = (PayParams)params;
      PayResultCallback callback = this.client.callback;
      if (callback != null) {
         callback.onPayUpdate(payParams);
      }
   }

   @Override
   public void onSuccess(Object params) {
      this.client.reportSuccess();
   }
}
