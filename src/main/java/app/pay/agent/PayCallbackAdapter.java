/*
 * Bridges the internal purchase dialog's result events to PurchasePayController. Success and
 * failure each broadcast the result and clear the controller's purchase state, and failure also
 * shows the error through dispatchFailedMessage. Updates are ignored.
 */
package app.pay.agent;

import app.pay.PayResultCallback;

import com.meta.box.data.model.pay.PayParams;

public final class PayCallbackAdapter implements PayResultCallback {
    public final PurchasePayController controller;

    public PayCallbackAdapter(PurchasePayController controller) {
        this.controller = controller;
    }

    @Override
    public void onPayFailure(PayParams params, Integer errorCode, String message) {
        controller.notifyPayResult(false);
        // With null params, the version passed on is null and the price is 0.
        controller.dispatchFailedMessage(errorCode, message, params == null ? null : params.getAgentPayVersion(), params == null ? 0 : params.getRealPrice());
    }

    @Override
    public void onPayUpdate(PayParams params) {
    }

    @Override
    public void onPaySuccess(PayParams params) {
        controller.notifyPayResult(true);
    }
}
