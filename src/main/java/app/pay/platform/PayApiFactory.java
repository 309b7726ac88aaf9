package app.pay.platform;

import app.interactor.PayInteractor;

import d0.b.c.KoinApplication;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves PayInteractor from the global Koin container. It throws IllegalStateException if Koin
 * has not been started yet.
 */
public final class PayApiFactory extends Lambda implements Function0<PayInteractor> {
    public static final PayApiFactory instance = new PayApiFactory();

    @Override
    public PayInteractor invoke() {
        KoinApplication _koin = d0.b.c.g.a.b;
        if (_koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        return (PayInteractor) _koin.a_4.f.b(Reflection.a(PayInteractor.class), null, null);
    }

    public PayApiFactory() {
        super(0);
    }

}
