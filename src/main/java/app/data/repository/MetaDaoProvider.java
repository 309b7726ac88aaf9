package app.data.repository;

import app.interactor.DeviceInteractor;

import d0.b.c.KoinApplication;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

public final class MetaDaoProvider extends Lambda implements Function0 {
    public static final MetaDaoProvider instance = new MetaDaoProvider();

    public MetaDaoProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        KoinApplication koinApplication = d0.b.c.g.a.b;
        if (koinApplication != null) {
            return (DeviceInteractor) koinApplication.a_4.f.b(Reflection.a(DeviceInteractor.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
