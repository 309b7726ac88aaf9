/*
 * Supplies the PayInteractor from the global Koin container to BasePayController's lazy
 * paymentService. It throws IllegalStateException when Koin has not been started, which surfaces
 * on the first getPaymentService call.
 */
package app.pay.agent;

import app.interactor.PayInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PaymentServiceProvider extends Lambda<PayInteractor> implements Function0<PayInteractor> {
    public static final PaymentServiceProvider INSTANCE = new PaymentServiceProvider();

    public PaymentServiceProvider() {
        super(0);
    }

    @Override
    public PayInteractor invoke() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            return (PayInteractor) koin.get(Reflection.getOrCreateKotlinClass(PayInteractor.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started");
    }
}
