package app.startup2;

import d0.b.c.KoinApplication;
import d0.b.c.g.GlobalContext;

import app.interactor.AccountInteractor;

import java.util.Objects;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import y.Unit;
import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Registers the Koin-provided AccountInteractor on the Hermes event bus.
 */
public final class RegisterHermesBus extends Lambda implements Function0<Unit> {
    public static final RegisterHermesBus INSTANCE = new RegisterHermesBus();

    public RegisterHermesBus() {
        super(0);
    }

    @Override
    public Unit invoke() {
        KoinApplication koinApplication = GlobalContext.b;
        // Koin must be started before this runs; otherwise it throws IllegalStateException.
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        AccountInteractor accountInteractor = (AccountInteractor) koinApplication.a_4.f.b(Reflection.a(AccountInteractor.class), null, null);
        Objects.requireNonNull(accountInteractor);
        HermesEventBus.getDefault().register(accountInteractor);
        return Unit.a;
    }
}
