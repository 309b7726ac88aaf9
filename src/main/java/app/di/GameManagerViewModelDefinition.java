/*
 * Builds a GameManagerModel for a Koin view-model definition from the scope's MetaDataApiService
 * and AppDatabase.
 */
package app.di;

import app.data.remote.MetaDataApiService;
import com.meta.box.data.local.AppDatabase;
import com.meta.box.ui.parental.GameManagerModel;

public final class GameManagerViewModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final GameManagerViewModelDefinition INSTANCE = new GameManagerViewModelDefinition();

    public GameManagerViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Both Koin arguments are null-checked first, so a null fails here instead of inside a
        // scope lookup.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Dependencies are resolved left to right, service then database; a missing AppDatabase
        // fails after the service lookup has already run.
        return new GameManagerModel((MetaDataApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null), (AppDatabase) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
