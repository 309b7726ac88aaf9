package com.meta.android.jerry.wrapper.tencent.extra.hook;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The data of a loaded GDT reward video, as the SDK keeps it in JSON: its plain fields, read as text.
 */
public class TxRvBean {
    public final Map<String, String> fields = new HashMap<>();

    public TxRvBean parseJson(JSONObject json) {
        fields.clear();
        if (json == null) {
            return this;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value != null && !(value instanceof JSONObject) && !(value instanceof org.json.JSONArray)) {
                fields.put("tx_" + key, String.valueOf(value));
            }
        }
        return this;
    }

    public static Map<String, String> getData(TxRvBean bean) {
        return bean == null ? new HashMap<>() : new HashMap<>(bean.fields);
    }
}
