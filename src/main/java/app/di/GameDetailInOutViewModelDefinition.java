/*
 * Supplies Koin with the recipe for a GameDetailInOutViewModule built from a DataApiService and a
 * MelreRiaManager that the scope resolves by type, with no qualifier or parameters.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.MelreRiaManager;

import com.meta.box.ui.detail.inout.GameDetailInOutViewModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class GameDetailInOutViewModelDefinition extends Lambda<GameDetailInOutViewModule> implements Function2<Scope, ParametersHolder, GameDetailInOutViewModule> {
  public static final GameDetailInOutViewModelDefinition INSTANCE = new GameDetailInOutViewModelDefinition();

  public GameDetailInOutViewModelDefinition() {
    super(2);
  }

  @Override public GameDetailInOutViewModule invoke(Scope $this$viewModel, ParametersHolder it) {
    // interactor holds the DataApiService, the first constructor argument. MelreRiaManager is
    // resolved second.
    Object interactor = $this$viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null);
    // Argument order matters: the constructor takes the DataApiService first, and if the
    // MelreRiaManager lookup throws, the DataApiService already resolved is dropped and nothing is
    // built.
    return new GameDetailInOutViewModule((DataApiService)interactor, (MelreRiaManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MelreRiaManager.class), null, null));
  }
}
