/*
 * Builds a DynamicLibraryPluginInteractor from the Android context and the DataApiService held in
 * the Koin scope passed to invoke.
 */
package app.di;

import app.data.remote.DataApiService;
import app.dynamic.plugin.DynamicLibraryPluginInteractor;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DynamicLibraryPluginInteractorFactory extends Lambda implements Function2 {
    public static final DynamicLibraryPluginInteractorFactory INSTANCE = new DynamicLibraryPluginInteractorFactory();
    public DynamicLibraryPluginInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Null checks on the receiver and the parameter holder come before anything else, so a
        // null fails before any lookup.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Definition kind; not used further.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Singleton;
        // The kind above uses the Koin Singleton constant, not the ModuleDefinitions.Kind used by
        // the other factories; neither affects the result. androidContext fails when Koin was
        // started without an Android context, and the service lookup fails when no unqualified
        // definition exists. In either case no interactor is created.
        return new DynamicLibraryPluginInteractor(ModuleExtKt.androidContext(koinRegistry), (DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
    }
}
