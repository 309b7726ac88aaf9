/*
 * Zero-argument initializer for the lazy EnvironmentInfo in CommonHeaderInterceptor: it takes the
 * globally started Koin and resolves EnvironmentInfo from its root scope.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CommonParamsInitializer extends Lambda implements Function0 {
    public static final CommonParamsInitializer INSTANCE = new CommonParamsInitializer();

    public CommonParamsInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // When GlobalContext.getOrNull() is null it throws IllegalStateException instead of returning.
        if (koinApplication != null) {
            // Looks up the type in the root scope with no qualifier, which matches the root-scope
            // singleton that AppModuleDefinition registers.
            return (EnvironmentInfo) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EnvironmentInfo.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
