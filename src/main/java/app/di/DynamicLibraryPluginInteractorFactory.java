package app.di;

import app.core.main.data.DataApiService;
import app.dynamic.plugin.DynamicLibraryPluginInteractor;
import app.util.android.ext.CoroutineUtils;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a DynamicLibraryPluginInteractor. The Context comes from CoroutineUtils.getContext on the
 * registry, and the DataApiService from a typed lookup.
 */
public final class DynamicLibraryPluginInteractorFactory extends Lambda implements Function2 {
    public static final DynamicLibraryPluginInteractorFactory INSTANCE = new DynamicLibraryPluginInteractorFactory();
    public DynamicLibraryPluginInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) receiver;
        d0.b.c.m.a parametersHolder = (d0.b.c.m.a) parameters;
        Intrinsics.e(koinRegistry, "$this$single");
        Intrinsics.e(parametersHolder, "it");
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        return new DynamicLibraryPluginInteractor(CoroutineUtils.getContext(koinRegistry), (DataApiService) koinRegistry.b(Reflection.a(DataApiService.class), null, null));
    }
}
