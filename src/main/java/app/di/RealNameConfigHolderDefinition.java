/*
 * Supplies Koin with the recipe for a RealNameConfigHolder, built from the DataApiService resolved
 * by type and the Android Application.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.RealNameConfigHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RealNameConfigHolderDefinition extends Lambda<RealNameConfigHolder> implements Function2<Scope, ParametersHolder, RealNameConfigHolder> {
  public static final RealNameConfigHolderDefinition INSTANCE = new RealNameConfigHolderDefinition();

  public RealNameConfigHolderDefinition() {
    super(2);
  }

  @Override public RealNameConfigHolder invoke(Scope $this$single, ParametersHolder it) {
    // The DataApiService is resolved before androidApplication is called, because Java evaluates
    // arguments left to right; without an Android context registered at Koin start the second call
    // throws.
    return new RealNameConfigHolder((DataApiService) $this$single.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), org.koin.android.ext.koin.ModuleExtKt.androidApplication($this$single));
  }
}
