package app.di;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.ui.developer.viewmodel.BuildConfigViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke builds a BuildConfigViewModel around the AppDatabase taken from `viewModel` by
 * Kotlin class. UserDaoDefinition and AppDaoDefinition use the same AppDatabase lookup.
 */
public final class BuildConfigViewModelDefinition extends Lambda implements Function2<d0.b.c.p.a, d0.b.c.m.a, BuildConfigViewModel> {
    public static final BuildConfigViewModelDefinition INSTANCE = new BuildConfigViewModelDefinition();

    public BuildConfigViewModelDefinition() {
        super(2);
    }

    @Override
    public BuildConfigViewModel invoke(d0.b.c.p.a viewModel, d0.b.c.m.a it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new BuildConfigViewModel((AppDatabase) viewModel.b(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
