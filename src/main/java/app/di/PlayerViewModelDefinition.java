/*
 * Koin view-model definition that returns a new PlayerViewModel from its no-argument constructor,
 * taking nothing from the scope.
 */
package app.di;

import com.meta.box.ui.player.PlayerViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerViewModelDefinition extends Lambda<PlayerViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PlayerViewModel> {
    public static final PlayerViewModelDefinition INSTANCE = new PlayerViewModelDefinition();

    public PlayerViewModelDefinition() {
        // Arity 2 lets Koin call invoke with the scope and the parameter holder.
        super(2);
    }

    @Override
    public PlayerViewModel invoke(org.koin.core.scope.Scope viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PlayerViewModel();
    }
}
