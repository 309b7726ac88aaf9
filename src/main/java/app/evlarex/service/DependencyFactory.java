package app.evlarex.service;

import app.interactor.FriendInteractor;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

public final class DependencyFactory extends Lambda implements Function0<FriendInteractor> {

    public static final DependencyFactory INSTANCE = new DependencyFactory();

    @Override
    public FriendInteractor invoke() {
        d0.b.c.c koinApplication = d0.b.c.g.a.b;
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (FriendInteractor) koinApplication.a_4.f.b(Reflection.a(FriendInteractor.class), null, null);
    }

    public DependencyFactory() {
        super(0);
    }
}
