package app.evlarex.service;

import app.interactor.KeFuInteractor;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

public final class SecondaryDependencyFactory extends Lambda implements Function0<KeFuInteractor> {

    public static final SecondaryDependencyFactory INSTANCE = new SecondaryDependencyFactory();

    @Override
    public KeFuInteractor invoke() {
        d0.b.c.c koinApplication = d0.b.c.g.a.b;
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (KeFuInteractor) koinApplication.a_4.f.b(Reflection.a(KeFuInteractor.class), null, null);
    }

    public SecondaryDependencyFactory() {
        super(0);
    }
}
