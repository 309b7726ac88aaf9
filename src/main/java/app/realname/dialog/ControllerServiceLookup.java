package app.realname.dialog;

import app.interactor.AccountInteractor;

import d0.b.c.c;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves AccountInteractor from the global Koin application on each call. Throws
 * IllegalStateException if Koin has not been started.
 */
public final class ControllerServiceLookup extends Lambda implements Function0<AccountInteractor> {
    public static final ControllerServiceLookup INSTANCE = new ControllerServiceLookup();

    public ControllerServiceLookup() {
        super(0);
    }

    @Override
    public AccountInteractor invoke() {
        c koinApplicationOrNull = d0.b.c.g.a.b;
        if (koinApplicationOrNull != null) {
            return (AccountInteractor) koinApplicationOrNull.a_4.f.b(Reflection.a(AccountInteractor.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
