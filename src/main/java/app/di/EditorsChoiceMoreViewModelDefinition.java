/*
 * Supplies Koin with the recipe for an EditorsChoiceMoreViewModel built around the DataApiService
 * that the scope resolves by type.
 */
package app.di;

import app.data.remote.DataApiService;

import com.meta.box.ui.editorschoice.more.EditorsChoiceMoreViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class EditorsChoiceMoreViewModelDefinition extends Lambda<EditorsChoiceMoreViewModel> implements Function2<Scope, ParametersHolder, EditorsChoiceMoreViewModel> {
  public static final EditorsChoiceMoreViewModelDefinition INSTANCE = new EditorsChoiceMoreViewModelDefinition();

  public EditorsChoiceMoreViewModelDefinition() {
    super(2);
  }

  @Override public EditorsChoiceMoreViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
    // Each call constructs a new view model but reuses whatever instance the DataApiService
    // definition yields; the ParametersHolder is ignored.
    return new EditorsChoiceMoreViewModel((DataApiService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
  }
}
