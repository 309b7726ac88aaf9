package com.meta.android.sdk.common.util;

import android.content.Context;

/**
 * Strings kept in a named preferences file.
 */
public final class SharedPrefUtil {
    private SharedPrefUtil() {
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void saveString(Context context, String file, String key, String value) {
        if (context != null) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    public static void remove(Context context, String file, String key) {
        if (context != null) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).apply();
        }
    }
}
