/*
 * Receives a payment's success, failure with optional code and message, or update.
 */
package app.pay;

import com.meta.box.data.model.pay.PayParams;

public interface PayResultCallback {
    void onPayFailure(PayParams payParams, Integer errorCode, String errorMsg);

    void onPaySuccess(PayParams payParams);

    void onPayUpdate(PayParams payParams);
}
