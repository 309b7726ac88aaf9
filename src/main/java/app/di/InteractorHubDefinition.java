/*
 * Supplies Koin with the recipe for an InteractorHub that aggregates three dependencies resolved
 * from the scope in order: the TTaiInteractor, the DataApiService and the AccountInteractor.
 */
package app.di;

import app.interactor.InteractorHub;
import app.interactor.TTaiInteractor;
import app.interactor.AccountInteractor;
import app.data.remote.DataApiService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class InteractorHubDefinition extends Lambda<InteractorHub> implements Function2<Scope, ParametersHolder, InteractorHub> {
  public static final InteractorHubDefinition INSTANCE = new InteractorHubDefinition();

  public InteractorHubDefinition() {
    super(2);
  }

  @Override public InteractorHub invoke(Scope $this$single, ParametersHolder it) {
    // The TTaiInteractor lookup can itself resolve a DataApiService, as DeviceInfoDefinition does,
    // so the hub and that interactor hold the same object when DataApiService is a singleton.
    Object interactor = $this$single.get(Reflection.getOrCreateKotlinClass(TTaiInteractor.class), null, null);
    Object data = $this$single.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null);
    return new InteractorHub((TTaiInteractor)interactor, (DataApiService)data, (AccountInteractor) $this$single.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null));
  }
}
