/*
 * Base for each payment channel. It holds the order being paid (payData), the listener that hears
 * start, success and failure, and a lazily resolved PayInteractor. Subclasses implement startPay
 * and return their type code. notifyStart and notifySuccess hand the current payData to the
 * listener and do nothing when no listener is set.
 */
package app.pay.platform;

import app.interactor.PayInteractor;

import com.meta.box.data.model.pay.PayResultEntity;

import kotlin.Lazy;

public abstract class PayPlatform<P> {
    public final Lazy payApi = kotlin.LazyKt.lazy(PayApiFactory.instance);
    public P payData;
    public PayPlatformListener<P> listener;
    public abstract void startPay(PayResultEntity payResultEntity);
    public abstract int getPayType();

    public final PayInteractor getPayApi() {
        return (PayInteractor) payApi.getValue();
    }

    public final void notifyStart() {
        PayPlatformListener<P> listener = this.listener;
        if (listener != null) {
            listener.onStart(payData);
        }
    }

    public void notifySuccess() {
        PayPlatformListener<P> listener = this.listener;
        if (listener != null && listener != null) {
            listener.onSuccess(payData);
        }
    }
}
