package app.di;

import android.app.Application;
import app.interactor.NetworkStateMonitor;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds NetworkStateMonitor around the Application taken from the registry.
 */
public final class ApplicationServiceDefinition extends Lambda implements Function2 {
    public static final ApplicationServiceDefinition INSTANCE = new ApplicationServiceDefinition();

    public ApplicationServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) obj;
        d0.b.c.m.a parameters = (d0.b.c.m.a) obj2;
        Intrinsics.e(koinRegistry, "$this$single");
        Intrinsics.e(parameters, "it");
        // The parameters argument plays no part in the result.
        return new NetworkStateMonitor((Application) koinRegistry.b(Reflection.a(Application.class), null, null));
    }
}
