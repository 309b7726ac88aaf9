package app.gametime;

import app.interactor.MgsInteractor;

import d0.b.c.Koin;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves MgsInteractor from the static Koin field.
 */
public final class GameServiceLookup extends Lambda implements Function0 {
    public static final GameServiceLookup INSTANCE = new GameServiceLookup();

    public GameServiceLookup() {
        super(0);
    }

    @Override
    public Object invoke() {
        Koin koin = d0.b.c.g.a.b;
        // Calling this before Koin has been started throws IllegalStateException.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return (MgsInteractor) koin.a_4.f.b(Reflection.a(MgsInteractor.class), null, null);
    }
}
