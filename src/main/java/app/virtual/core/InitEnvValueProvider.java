/*
 * Answers virtual-core init-environment queries by mapping each tag string to a value: a fixed
 * constant, the host Application, a fresh Intent carrying the version name, or the lazily computed
 * auto-test flag. Unknown tags yield null. Every lookup, misses included, is logged with its
 * result through Timber. VirtualCoreInitializer stores an instance as AppState.logSink.
 */
package app.virtual.core;

import android.app.Application;
import android.content.Intent;

import com.meta.box.BuildConfig;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InitEnvValueProvider extends Lambda implements Function1 {
  public final Application application;

  public InitEnvValueProvider(final Application application) {
    super(1);
    this.application = application;
  }

  public final Object invoke(final Object o) {
    final String tag = (String) o;
    Intrinsics.checkNotNullParameter(tag, "it");

    Object value = null;

    switch (tag) {
      case "MY_APPLICATION": {
        value = this.application;
        break;
      }
      case "AUTO_PLUGIN_PROCESS": {
        value = Boolean.TRUE;
        break;
      }
      case "META_SERVICE_INIT_INTENT": {
        final Intent intent = new Intent();
        intent.putExtra("appVersion", BuildConfig.META_VERSION_NAME);
        value = intent;
        break;
      }
      case "RECOMMENDED_LIFE_PERIOD": {
        // Eight hours in seconds, 28800, boxed as an Integer, unlike the Long returned for
        // GAME_CACHE_EXPIRED.
        value = (int) TimeUnit.HOURS.toSeconds(8L);
        break;
      }
      case "IS_SEND_LOG": {
        value = Boolean.FALSE;
        break;
      }
      case "IS_AUTO_TEST": {
        // The first request opens the host APK to look for the test tag; later requests reuse the
        // cached result.
        final Boolean autoTest = ((Boolean) VirtualCoreInitializer.autoTestLazy.getValue());
        value = autoTest.booleanValue();
        break;
      }
      case "KILL_HOST_ENABLE_WHEN_PLUGIN": {
        value = Boolean.FALSE;
        break;
      }
      case "PERMISSION_REQUEST_IN_PLUGIN_APP": {
        value = Boolean.TRUE;
        break;
      }
      case "GAME_CACHE_EXPIRED": {
        // One hour in milliseconds, 3600000, boxed as a Long.
        value = TimeUnit.HOURS.toMillis(1L);
        break;
      }
      case "META_APP_VERSION_CODE": {
        value = BuildConfig.META_VERSION_CODE;
        break;
      }
      case "META_APP_VERSION_NAME": {
        value = BuildConfig.META_VERSION_NAME;
        break;
      }
      default: {}
    }

    final Object[] logArgs = new Object[] {tag,value};
    
    Timber.d("VirtualCore onInitEnv tag:%s to %s", logArgs);
    return value;

  }
}
