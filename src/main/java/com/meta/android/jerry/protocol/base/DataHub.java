package com.meta.android.jerry.protocol.base;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data that the provider wrappers collect about their ads, by key.
 */
public class DataHub {
    private static final Map<String, JSONObject> DATA = new ConcurrentHashMap<>();

    /** Stores the value under the key; a null value removes it. */
    public static void put(String key, JSONObject value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }
}
