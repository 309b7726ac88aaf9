package app.di;

import app.account.storage.AppKvStore;
import app.interactor.KvListStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class LocalDataDefinition extends Lambda<KvListStore> implements Function2<Scope, ParametersHolder, KvListStore> {
  public static final LocalDataDefinition INSTANCE = new LocalDataDefinition();

  public LocalDataDefinition() {
    super(2);
  }

  @Override public KvListStore invoke(Scope $this$single, ParametersHolder it) {
    // KvListStore is built over the scope's AppKvStore, so every KvListStore shares that single
    // store instance.
    return new KvListStore((AppKvStore) $this$single.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null));
  }
}
