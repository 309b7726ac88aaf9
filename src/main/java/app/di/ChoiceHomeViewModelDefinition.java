/*
 * Supplies Koin with the recipe for a ChoiceHomeViewModel, whose only dependency is the
 * DataApiService resolved from the scope by type.
 */
package app.di;

import app.data.remote.DataApiService;

import com.meta.box.ui.editorschoice.choice.ChoiceHomeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ChoiceHomeViewModelDefinition extends Lambda<ChoiceHomeViewModel> implements Function2<Scope, ParametersHolder, ChoiceHomeViewModel> {
  public static final ChoiceHomeViewModelDefinition INSTANCE = new ChoiceHomeViewModelDefinition();

  public ChoiceHomeViewModelDefinition() {
    super(2);
  }

  @Override public ChoiceHomeViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    // The unqualified lookup takes whatever definition answers DataApiService in this scope; the
    // ParametersHolder is ignored.
    return new ChoiceHomeViewModel((DataApiService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
  }
}
