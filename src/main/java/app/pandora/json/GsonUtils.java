/*
 * fromJson and toJson share one Gson, which the lazy holder creates on first use; the default
 * Kotlin lazy is synchronized, so it is created only once across threads.
 */
package app.pandora.json;

import com.google.gson.Gson;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class GsonUtils {
    public static final GsonUtils INSTANCE = null;
    public static final Lazy gsonLazy = LazyKt.lazy(GsonInitializer.INSTANCE);

    public static final <T> T fromJson(String json, Class<T> cls) {
        return ((Gson) gsonLazy.getValue()).fromJson(json, cls);
    }

    public static final String toJson(Object obj) {
        String json = ((Gson) gsonLazy.getValue()).toJson(obj);
        return json;
    }
}
