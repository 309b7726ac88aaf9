package app.di;

import com.meta.box.ui.editorschoice.EditorsChoiceTabViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Creates an EditorsChoiceTabViewModel with no dependencies. Both parameters are checked for null
 * only, and either being null throws before construction.
 */
public final class EditorsChoiceTabViewModelDefinition extends Lambda implements Function2<d0.b.c.p.a, d0.b.c.m.a, EditorsChoiceTabViewModel> {
    public static final EditorsChoiceTabViewModelDefinition INSTANCE = new EditorsChoiceTabViewModelDefinition();

    public EditorsChoiceTabViewModelDefinition() {
        super(2);
    }

    @Override
    public EditorsChoiceTabViewModel invoke(d0.b.c.p.a viewModel, d0.b.c.m.a it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EditorsChoiceTabViewModel();
    }
}
