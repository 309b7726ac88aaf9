/*
 * Relays payment results from PayController2 to the PayChannelListener the controller currently
 * holds as viewCall, which is the MainPayFragment once showView has run. Each method reads
 * viewCall when it is called and throws if viewCall was never set. onPayFailure changes the
 * argument order from code then message to the listener's message then code.
 */
package app.pay;

import com.meta.box.data.model.pay.PayParams;

import kotlin.jvm.internal.Intrinsics;

public final class PayCallbackForwarder implements PayResultCallback {

    /**
     * The controller is held rather than the view, so each result goes to the viewCall set at the
     * moment it arrives.
     */
    public final PayController controller;

    public PayCallbackForwarder(final PayController controller) {
        this.controller = controller;
    }

    @Override
    public void onPaySuccess(final PayParams payParams) {
        final PayChannelListener viewCall = this.controller.viewCall;
        if (viewCall == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewCall");
            throw null;
        }
        viewCall.onPaySuccess(payParams);
    }

    @Override
    public void onPayUpdate(final PayParams payParams) {
        final PayChannelListener viewCall = this.controller.viewCall;
        if (viewCall == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewCall");
            throw null;
        }
        viewCall.onPayUpdate(payParams);
    }

    @Override
    public void onPayFailure(final PayParams payParams, final Integer errorCode, final String errorMsg) {
        final PayChannelListener viewCall = this.controller.viewCall;
        if (viewCall == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewCall");
            throw null;
        }
        viewCall.onPayFailure(payParams, errorMsg, errorCode);
    }
}
