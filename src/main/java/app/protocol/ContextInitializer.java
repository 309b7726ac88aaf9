package app.protocol;

import android.content.Context;

import app.util.CacheCleaner;

public final class ContextInitializer extends y.v.d.k implements y.v.c.a {
    public static final ContextInitializer INSTANCE = new ContextInitializer();

    @Override
    public Object invoke() {
        CacheCleaner cacheCleaner = CacheCleaner.INSTANCE;
        // This must run only after Koin has started; otherwise it throws instead of initialising
        // the cleaner.
        d0.b.c.c koin = d0.b.c.g.a.b;
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        // The cleaner is initialised with the Context registered in the root scope.
        CacheCleaner.init((Context) koin.a_4.f.b(y.v.d.y_2.a(Context.class), null, null));
        return y.o.a;
    }

    public ContextInitializer() {
        super(0);
    }
}
