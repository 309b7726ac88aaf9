package app.di;

import android.content.Context;
import app.interactor.PackageInstallTracker;
import app.support.tools.outline.OutlineSupport;
import y.v.c.Function2;
import y.v.d.Lambda;

/**
 * Builds a PackageInstallTracker. Its Context is fetched by type through
 * OutlineSupport.checkAndGet, not through CoroutineUtils.getContext as some other factories do.
 */
public final class PackageInstallTrackerFactory extends Lambda implements Function2 {
    public static final PackageInstallTrackerFactory INSTANCE = new PackageInstallTrackerFactory();
    public PackageInstallTrackerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        return new PackageInstallTracker((Context) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", Context.class, null, null));
    }
}
