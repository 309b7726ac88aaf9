/*
 * Creates a PackageInstallTracker from a Context obtained through OutlineSupport.checkAndGet.
 */
package app.di;

import android.content.Context;
import app.interactor.PackageInstallTracker;
import app.support.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PackageInstallTrackerFactory extends Lambda implements Function2 {
    public static final PackageInstallTrackerFactory INSTANCE = new PackageInstallTrackerFactory();
    public PackageInstallTrackerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The receiver and parameters are cast and then passed on unchanged. A wrong type raises
        // ClassCastException here.
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // The helper's result is cast to Context, a cast that an Application instance also passes.
        return new PackageInstallTracker((Context) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", Context.class, null, null));
    }
}
