package com.meta.android.bobtail.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;

/**
 * The in-house ad SDK's preferences: the 3-argument forms use its own file, the 4-argument forms a named one.
 */
public final class SpHelper {
    public static final String DEFAULT_FILE = "solvario_sp";

    private SpHelper() {
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getString(context, DEFAULT_FILE, key, defaultValue);
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context == null ? defaultValue : prefs(context, file).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, DEFAULT_FILE, key, value);
    }

    public static void putString(Context context, String file, String key, String value) {
        if (context != null) {
            prefs(context, file).edit().putString(key, value).apply();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context == null ? defaultValue : prefs(context, DEFAULT_FILE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (context != null) {
            prefs(context, DEFAULT_FILE).edit().putInt(key, value).apply();
        }
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context == null ? defaultValue : prefs(context, DEFAULT_FILE).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (context != null) {
            prefs(context, DEFAULT_FILE).edit().putLong(key, value).apply();
        }
    }

    public static Map<String, ?> getAll(Context context, String file) {
        return context == null ? Collections.emptyMap() : prefs(context, file).getAll();
    }

    public static void remove(Context context, String file, String key) {
        if (context != null) {
            prefs(context, file).edit().remove(key).apply();
        }
    }
}
