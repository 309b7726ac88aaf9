package com.meta.android.sdk.common.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A response type that reads itself from the server's JSON (isJson) or from plain text (convert).
 */
public interface Jsonable<T> {
    T fromJson(JSONObject json);

    Object fromJson(JSONArray json);

    JSONObject toJsonObject(T data);

    JSONArray toJsonArray(T data);

    T convert(String text);

    boolean isJson();
}
