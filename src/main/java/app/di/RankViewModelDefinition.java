/*
 * Supplies Koin with the recipe for a RankViewModel whose one dependency is the DataApiService
 * resolved from the scope by type.
 */
package app.di;

import app.data.remote.DataApiService;

import com.meta.box.ui.editorschoice.top.RankViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RankViewModelDefinition extends Lambda<RankViewModel> implements Function2<Scope, ParametersHolder, RankViewModel> {
  public static final RankViewModelDefinition INSTANCE = new RankViewModelDefinition();

  public RankViewModelDefinition() {
    super(2);
  }

  @Override public RankViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    // A new RankViewModel is built on every call; the ParametersHolder is never read.
    return new RankViewModel((DataApiService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
  }
}
