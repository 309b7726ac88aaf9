/*
 * Reads developer settings from an AppKvStore that Koin supplies lazily on first use. getOrDefault
 * reads a stored string and converts it to the type of the given fallback, returning the fallback
 * when the value is absent or fails to parse. isDeveloperEnabled reads one boolean flag. Koin must
 * be started before the first call to either method.
 */
package app.pandora.settings;

import app.account.storage.AppKvStore;
import app.account.storage.BooleanStore;

import kotlin.LazyKt;
import kotlin.ResultKt;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class PandoraSettings {
  public static final PandoraSettings INSTANCE = null;

  /**
   * Resolved once, on the first getSettings call, and cached for later calls.
   */
  public static final Lazy<AppKvStore> settingsLazy = LazyKt.lazy(
      SettingsFactory.INSTANCE);

  public static final AppKvStore getSettings() {
    return settingsLazy.getValue();
  }

  public static final <T> T getOrDefault(String key, T fallback) {
    Intrinsics.checkNotNullParameter(key, "key");

    BooleanStore store = getSettings().getBooleanStore();
    // Values are read as strings even for numeric or boolean fallbacks. An absent key yields the
    // empty default, so fallback is returned.
    String stringValue = store.mmkv.getString(key, "");

    if (stringValue == null || stringValue.length() == 0) {
      return fallback;
    }

    Object parsed = stringValue;

    // The fallback's runtime type picks the parser. A String fallback returns the stored text as
    // is, and so does any fallback type not listed below.
    if (fallback instanceof String) {
      // parsed is already a String
    } else if (fallback instanceof Integer) {
      Object result;
      try {
        result = Integer.parseInt(stringValue);
      } catch (Throwable e) {
        result = ResultKt.createFailure(e);
      }
      // A parse failure substitutes the fallback. With fallback 5, stored "12" gives 12, while
      // "abc" or the out-of-range "3000000000" gives 5. The Long, Float and Double branches work
      // the same way.
      if (result instanceof Result.Failure) {
        result = ((Integer) fallback).intValue();
      }
      parsed = result;
    } else if (fallback instanceof Long) {
      Object result;
      try {
        result = Long.parseLong(stringValue);
      } catch (Throwable e) {
        result = ResultKt.createFailure(e);
      }
      if (result instanceof Result.Failure) {
        result = ((Long) fallback).longValue();
      }
      parsed = result;
    } else if (fallback instanceof Float) {
      Object result;
      try {
        result = Float.parseFloat(stringValue);
      } catch (Throwable e) {
        result = ResultKt.createFailure(e);
      }
      if (result instanceof Result.Failure) {
        result = ((Float) fallback).floatValue();
      }
      parsed = result;
    } else if (fallback instanceof Double) {
      Object result;
      try {
        result = Double.parseDouble(stringValue);
      } catch (Throwable e) {
        result = ResultKt.createFailure(e);
      }
      if (result instanceof Result.Failure) {
        result = ((Double) fallback).doubleValue();
      }
      parsed = result;
    } else if (fallback instanceof Boolean) {
      Object result;
      try {
        // Boolean.parseBoolean does not throw: "true" in any letter case gives true, and any other
        // text, such as "yes", gives false rather than the fallback.
        result = Boolean.parseBoolean(stringValue);
      } catch (Throwable e) {
        result = ResultKt.createFailure(e);
      }
      if (result instanceof Result.Failure) {
        result = ((Boolean) fallback).booleanValue();
      }
      parsed = result;
    }

    return !(parsed instanceof Result.Failure) ? (T) parsed : fallback;
  }

  public static final boolean isDeveloperEnabled() {
    BooleanStore store = getSettings().getBooleanStore();
    return store.getBoolean("pandora_toggle_developer_enable", false);
  }

  public static final class SettingsFactory extends Lambda implements Function0 {
    public static final SettingsFactory INSTANCE = new SettingsFactory();

    public SettingsFactory() {
      super(0);
    }

    @Override
    public Object invoke() {
      // Throws IllegalStateException when no Koin application is running, so getSettings cannot be
      // used before Koin starts.
      Koin koin = GlobalContext.INSTANCE.getOrNull();
      if (koin == null) {
        throw new IllegalStateException("KoinApplication has not been started".toString());
      }
      return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
  }
}
