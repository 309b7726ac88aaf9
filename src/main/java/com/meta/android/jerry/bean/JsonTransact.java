package com.meta.android.jerry.bean;

import org.json.JSONObject;

/**
 * A config object that reads itself from and writes itself to JSON.
 */
public interface JsonTransact<T> {
    T parseJson(JSONObject json);

    JSONObject packJson();
}
