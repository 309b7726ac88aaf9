/*
 * Supplies Koin with the recipe for a RankListViewModel built around the DataApiService the scope
 * resolves by type.
 */
package app.di;

import app.data.remote.DataApiService;

import com.meta.box.ui.editorschoice.top.RankListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RankListViewModelDefinition extends Lambda<RankListViewModel> implements Function2<Scope, ParametersHolder, RankListViewModel> {
  public static final RankListViewModelDefinition INSTANCE = new RankListViewModelDefinition();

  public RankListViewModelDefinition() {
    super(2);
  }

  @Override public RankListViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    // Each invoke yields a fresh view model; only the DataApiService it receives comes from a
    // shared definition, and the ParametersHolder is unused.
    return new RankListViewModel((DataApiService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
  }
}
