/*
 * Looks up the app key-value store from the global Koin container on each invoke. The single
 * instance can serve as a no-argument factory, for example as a lazy initializer.
 */
package app.navigation;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class KoinAppKvStoreGetter extends Lambda implements Function0 {
  public static final KoinAppKvStoreGetter instance = new KoinAppKvStoreGetter();

  public KoinAppKvStoreGetter() {
    super(0);
  }

  @Override
  public Object invoke() {
    KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
    // Calling this before Koin has started throws IllegalStateException rather than returning
    // null.
    if (koinApplication == null) {
      throw new IllegalStateException("KoinApplication has not been started".toString());
    }
    return (AppKvStore) koinApplication.getKoin().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
  }
}
