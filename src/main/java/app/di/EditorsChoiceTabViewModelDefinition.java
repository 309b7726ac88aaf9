/*
 * Koin view-model definition for EditorsChoiceTabViewModel, which needs nothing from the scope:
 * invoke checks its two arguments for null and calls the no-argument constructor.
 */
package app.di;

import com.meta.box.ui.editorschoice.EditorsChoiceTabViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditorsChoiceTabViewModelDefinition extends Lambda<EditorsChoiceTabViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, EditorsChoiceTabViewModel> {
    public static final EditorsChoiceTabViewModelDefinition INSTANCE = new EditorsChoiceTabViewModelDefinition();

    public EditorsChoiceTabViewModelDefinition() {
        // Arity 2 matches the scope and parameter-holder arguments that Koin passes to invoke.
        super(2);
    }

    @Override
    public EditorsChoiceTabViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EditorsChoiceTabViewModel();
    }
}
