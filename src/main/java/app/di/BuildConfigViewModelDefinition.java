/*
 * Koin definition that builds a BuildConfigViewModel around the AppDatabase resolved from the
 * scope passed as the view-model receiver.
 */
package app.di;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.ui.developer.viewmodel.BuildConfigViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BuildConfigViewModelDefinition extends Lambda<BuildConfigViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BuildConfigViewModel> {
    public static final BuildConfigViewModelDefinition INSTANCE = new BuildConfigViewModelDefinition();

    public BuildConfigViewModelDefinition() {
        super(2);
    }

    @Override
    public BuildConfigViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        // These Kotlin null checks run before any lookup, so a null receiver scope or parameter
        // holder throws here.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A new view model is made on every call, but the database comes from whatever definition
        // the scope resolves for AppDatabase.
        return new BuildConfigViewModel((AppDatabase) viewModel.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
