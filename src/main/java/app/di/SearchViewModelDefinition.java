/*
 * Koin viewModel definition that returns a new SearchViewModel built from a MetaDataApiService and
 * an EnvironmentInfo resolved from the calling scope.
 */
package app.di;

import app.data.remote.MetaDataApiService;
import com.meta.box.ui.search.SearchViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SearchViewModelDefinition extends Lambda implements Function2 {
    public static final SearchViewModelDefinition INSTANCE = new SearchViewModelDefinition();

    public SearchViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // EnvironmentInfo is looked up by the same type that AppModuleDefinition registers as a
        // root-scope singleton. A missing registration of either type throws here.
        return new SearchViewModel((MetaDataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null), (EnvironmentInfo) koinRegistry.get(Reflection.getOrCreateKotlinClass(EnvironmentInfo.class), null, null));
    }
}
