/*
 * Koin single definition that resolves the Application from the calling scope and returns a new
 * NetworkStateMonitor wrapping it.
 */
package app.di;

import android.app.Application;
import app.interactor.NetworkStateMonitor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ApplicationServiceDefinition extends Lambda implements Function2 {
    public static final ApplicationServiceDefinition INSTANCE = new ApplicationServiceDefinition();

    public ApplicationServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
        // Both arguments must be non-null; the parameters are not otherwise used.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Application is looked up by type alone, with no qualifier or parameters, and the lookup
        // fails if no Application is registered.
        return new NetworkStateMonitor((Application) koinRegistry.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}
