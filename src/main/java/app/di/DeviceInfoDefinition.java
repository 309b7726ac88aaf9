/*
 * Supplies Koin with the recipe for a TTaiInteractor built from the scope's DataApiService; the
 * ParametersHolder is ignored.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.TTaiInteractor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DeviceInfoDefinition extends Lambda<TTaiInteractor> implements Function2<Scope, ParametersHolder, TTaiInteractor> {
  public static final DeviceInfoDefinition INSTANCE = new DeviceInfoDefinition();

  public DeviceInfoDefinition() {
    // Arity 2 tells Kotlin's Lambda base that invoke takes two arguments, the scope and the
    // parameters Koin passes in.
    super(2);
  }

  @Override public TTaiInteractor invoke(Scope $this$single, ParametersHolder it) {
    // TTaiInteractor needs only DataApiService. InteractorHubDefinition resolves this interactor, so
    // building InteractorHub can trigger it.
    return new TTaiInteractor((DataApiService) $this$single.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
  }
}
