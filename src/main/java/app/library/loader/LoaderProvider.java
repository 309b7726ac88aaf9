/*
 * Exposes a DynamicLibraryPluginInteractor that is resolved lazily from the Koin root scope on
 * first access.
 */
package app.library.loader;

import app.dynamic.plugin.DynamicLibraryPluginInteractor;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class LoaderProvider {
  public static final LoaderProvider INSTANCE = null;

  /**
   * Resolution runs on the first getValue call, so Koin must be started by then. Later calls reuse
   * the same instance.
   */
  public static final Lazy<DynamicLibraryPluginInteractor> loader = LazyKt.lazy(
      LoaderFactory.INSTANCE);

  public static final class LoaderFactory extends Lambda implements Function0 {
    public static final LoaderFactory INSTANCE = new LoaderFactory();

    public LoaderFactory() {
      super(0);
    }

    @Override
    public Object invoke() {
      // Without a started Koin application this throws IllegalStateException instead of returning
      // null.
      Koin koin = GlobalContext.INSTANCE.getOrNull();
      if (koin == null) {
        throw new IllegalStateException("KoinApplication has not been started".toString());
      }
      return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DynamicLibraryPluginInteractor.class), null, null);
    }
  }
}
