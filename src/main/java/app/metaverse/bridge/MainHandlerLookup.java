package app.metaverse.bridge;

import app.interactor.MgsInteractor;

import d0.b.c.KoinApplication;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves MgsInteractor from the running KoinApplication. Call it only after Koin has started.
 */
public final class MainHandlerLookup extends Lambda implements Function0<MgsInteractor> {
    public static final MainHandlerLookup INSTANCE = new MainHandlerLookup();

    public MainHandlerLookup() {
        super(0);
    }

    @Override
    public MgsInteractor invoke() {
        KoinApplication koinApplication = d0.b.c.g.a.b;
        if (koinApplication != null) {
            return (MgsInteractor) koinApplication.a_4.f.b(Reflection.getOrCreateKotlinClass(MgsInteractor.class), null, null);
        }
        // Reached when no KoinApplication is available.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
