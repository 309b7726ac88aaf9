package app.di;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Looks up EnvironmentInfo in the global Koin application each time it runs.
 */
public final class CommonParamsInitializer extends Lambda implements Function0 {
    public static final CommonParamsInitializer INSTANCE = new CommonParamsInitializer();

    public CommonParamsInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        d0.b.c.c koinApplication = d0.b.c.g.a.b;
        // When d0.b.c.g.a.b is null it throws IllegalStateException instead of returning.
        if (koinApplication != null) {
            return (EnvironmentInfo) koinApplication.a_4.f.b(Reflection.a(EnvironmentInfo.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
