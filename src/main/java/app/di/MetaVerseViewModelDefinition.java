/*
 * Creates a new MetaVerseViewModel for a Koin view-model definition, with no dependencies taken
 * from the scope.
 */
package app.di;

import com.meta.box.function.metaverse.MetaVerseViewModel;

public final class MetaVerseViewModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MetaVerseViewModelDefinition INSTANCE = new MetaVerseViewModelDefinition();

    public MetaVerseViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Scope and parameters are only null-checked; nothing is resolved from them, so this
        // definition cannot fail on a missing binding.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new MetaVerseViewModel();
    }
}
