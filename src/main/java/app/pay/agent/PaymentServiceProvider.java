package app.pay.agent;

import app.interactor.PayInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy factory that looks up PayInteractor in the global Koin container. It throws
 * IllegalStateException when Koin has not been started, so invoke it only after startup.
 */
public final class PaymentServiceProvider extends Lambda implements Function0<PayInteractor> {
    public static final PaymentServiceProvider INSTANCE = new PaymentServiceProvider();

    public PaymentServiceProvider() {
        super(0);
    }

    @Override
    public PayInteractor invoke() {
        d0.b.c.c koinApplication = d0.b.c.g.a.b;
        if (koinApplication != null) {
            return (PayInteractor) koinApplication.a_4.f.b(Reflection.getOrCreateKotlinClass(PayInteractor.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
