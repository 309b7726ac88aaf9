/*
 * Supplies Koin with the recipe for a MetaKvListStore that wraps the AppKvStore resolved from the
 * scope by type; the ParametersHolder is ignored.
 */
package app.di;

import app.account.storage.AppKvStore;
import app.interactor.MetaKvListStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class LocalDataDefinition extends Lambda<MetaKvListStore> implements Function2<Scope, ParametersHolder, MetaKvListStore> {
  public static final LocalDataDefinition INSTANCE = new LocalDataDefinition();

  public LocalDataDefinition() {
    // Arity 2 matches invoke's two arguments, the scope and the parameters Koin passes to the
    // definition.
    super(2);
  }

  @Override public MetaKvListStore invoke(Scope $this$single, ParametersHolder it) {
    // MetaKvListStore is built over the scope's AppKvStore, so every MetaKvListStore shares that single
    // store instance.
    return new MetaKvListStore((AppKvStore) $this$single.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null));
  }
}
