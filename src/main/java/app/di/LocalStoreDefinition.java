/*
 * Supplies Koin with the recipe for an AppKvStore, created with no dependencies and no parameters.
 */
package app.di;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class LocalStoreDefinition extends Lambda<AppKvStore> implements Function2<Scope, ParametersHolder, AppKvStore> {
  public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

  public LocalStoreDefinition() {
    super(2);
  }

  @Override public AppKvStore invoke(Scope $this$single, ParametersHolder it) {
    // DatabaseModuleInit registers this as a singleton, so the constructor runs at most once and
    // every consumer shares the result.
    return new AppKvStore();
  }
}
