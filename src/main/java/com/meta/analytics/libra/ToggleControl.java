/*
 * Looks up a typed value by key through RemoteConfig.pandora, handing the default value over
 * together with the key.
 */
package com.meta.analytics.libra;

import androidx.annotation.Keep;

import app.pandora.RemoteConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ToggleControl {

   public static final Companion Companion = new Companion(null);

   public static final <T> T getValue(String key, T defaultValue) {
      return RemoteConfig.pandora.getValue(key, defaultValue);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
