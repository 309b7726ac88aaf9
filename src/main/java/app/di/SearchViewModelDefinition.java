package app.di;

import app.data.remote.MetaDataApiService;
import com.meta.box.ui.search.SearchViewModel;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Builds a new SearchViewModel each time it runs.
 */
public final class SearchViewModelDefinition extends Lambda implements Function2 {
    public static final SearchViewModelDefinition INSTANCE = new SearchViewModelDefinition();

    public SearchViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        d0.b.c.p.a koinRegistry = (d0.b.c.p.a) obj;
        d0.b.c.m.a parameters = (d0.b.c.m.a) obj2;
        Intrinsics.e(koinRegistry, "$this$viewModel");
        Intrinsics.e(parameters, "it");
        // EnvironmentInfo is the type AppModuleDefinition registers as a singleton; the parameters
        // are not used.
        return new SearchViewModel((MetaDataApiService) koinRegistry.b(Reflection.a(MetaDataApiService.class), null, null), (EnvironmentInfo) koinRegistry.b(Reflection.a(EnvironmentInfo.class), null, null));
    }
}
