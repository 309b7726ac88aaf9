package app.di;

import com.meta.box.ui.player.PlayerViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a PlayerViewModel with no dependencies. Both parameters are still null-checked, so a
 * null receiver or argument throws first.
 */
public final class PlayerViewModelDefinition extends Lambda implements Function2<d0.b.c.p.a, d0.b.c.m.a, PlayerViewModel> {
    public static final PlayerViewModelDefinition INSTANCE = new PlayerViewModelDefinition();

    public PlayerViewModelDefinition() {
        super(2);
    }

    @Override
    public PlayerViewModel invoke(d0.b.c.p.a viewModel, d0.b.c.m.a it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PlayerViewModel();
    }
}
