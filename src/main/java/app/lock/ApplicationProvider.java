package app.lock;

import android.app.Application;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves the Application from the global Koin container. It runs when the lazy holder first asks
 * for a value, not at class load.
 */
public final class ApplicationProvider extends Lambda implements Function0<Application> {

    public static final ApplicationProvider INSTANCE;

    static {
        INSTANCE = new ApplicationProvider();
    }

    public ApplicationProvider() {
        super(0);
    }

    @Override
    public final Application invoke() {
        d0.b.c.c koinApplication = d0.b.c.g.a.b;
        if (koinApplication != null) {
            return (Application) koinApplication.a_4.f.b(Reflection.a(Application.class), null,
                null);
        }
        // Reached when Koin is not started yet. The lazy holder rethrows on first use.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }


}
