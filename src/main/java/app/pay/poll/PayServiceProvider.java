package app.pay.poll;

import app.interactor.PayInteractor;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Returns the PayInteractor registered in Koin each time it is invoked.
 */
public final class PayServiceProvider extends Lambda implements Function0<PayInteractor> {

    public static final PayServiceProvider instance = new PayServiceProvider();

    @Override
    public PayInteractor invoke() {
        d0.b.c.c koinApplication = d0.b.c.g.a.b;
        // Throws until Koin has been started.
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        return (PayInteractor) koinApplication.a_4.f.b(Reflection.a(PayInteractor.class), null, null);
    }

    public PayServiceProvider() {
        super(0);
    }
}
