/*
 * Handles cancellation from the KeepPayDialog opened by the cancel button. It closes the pay view,
 * reports a failure with a null code and message to any pending callback, and then clears that
 * callback.
 */
package app.pay;

public final class PayDismissHandler implements DismissCallback {

    public final MainPayFragment fragment;

    public PayDismissHandler(final MainPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.dismissView();
        final PayResultCallback payCallback = this.fragment.payCallback;
        if (payCallback != null) {
            final PayController presenter = fragment.presenter;
            payCallback.onPayFailure(presenter == null ? null : presenter.payParams, null, null);
        }
        fragment.payCallback = null;
    }
}
