/*
 * Typed MMKV preference for arbitrary objects, stored as Gson JSON strings and read back as the
 * class given at construction. Decode and encode errors become null instead of propagating.
 */
package app.account.storage;

import app.util.GsonProvider;
import com.tencent.mmkv.MMKV;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectPref<T> extends TypedPref<T> {
    /**
     * Target class for Gson when reading values back.
     */
    public final Class<T> clazz;

    public ObjectPref(Class<T> clz, MMKV mmkv, T defaultValue) {
        super(mmkv, defaultValue);
        Intrinsics.checkNotNullParameter(clz, "clz");
        this.clazz = clz;
    }

    @Override
    public T read(String key) {
        Object result;
        Intrinsics.checkNotNullParameter(key, "key");
        String string = this.mmkv.getString(key, null);
        T t = null;
        // An absent key returns null, and defaultValue is not consulted on this path.
        if (string == null) {
            return null;
        }
        try {
            result = GsonProvider.gson.fromJson(string, this.clazz);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Malformed JSON is caught and also yields null.
        if (!(result instanceof Result.Failure)) {
            t = (T) result;
        }
        return t;
    }

    @Override
    public void write(String key, T value) {
        String json;
        Object result;
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value, or one Gson cannot serialise, is written as a null string.
        if (value == null) {
            json = null;
        } else {
            try {
                result = GsonProvider.gson.toJson(value);
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            if (result instanceof Result.Failure) {
                result = null;
            }
            json = (String) result;
        }
        this.mmkv.putString(key, json);
    }
}
