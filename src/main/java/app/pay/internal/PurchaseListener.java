/*
 * Receives internal purchase payment events; failure passes message before code, reversed from
 * PayResultCallback.
 */
package app.pay.internal;

import com.meta.box.data.model.pay.PayParams;

public interface PurchaseListener {
    void onPayFailure(PayParams payParams, String errorMsg, Integer errorCode);

    void onPayPrepare();

    void onPaySuccess(PayParams payParams);

    void onPayUpdate(PayParams payParams);
}
