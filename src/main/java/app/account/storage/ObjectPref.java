package app.account.storage;

import app.util.GsonProvider;
import com.tencent.mmkv.MMKV;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores any object as a Gson JSON string under its key.
 */
public final class ObjectPref<T> extends TypedPref<T> {
    public final Class<T> clazz;

    public ObjectPref(Class<T> cls, MMKV mMKV, T t) {
        super(mMKV, t);
        Intrinsics.checkNotNullParameter(cls, "clz");
        this.clazz = cls;
    }

    /**
     * Returns null, not defaultValue, for a missing key or unparsable JSON. The constructor
     * default is never used here.
     */
    @Override
    public T read(String str) {
        Object result;
        Intrinsics.checkNotNullParameter(str, "key");
        String string = this.mmkv.getString(str, null);
        T t = null;
        if (string == null) {
            return null;
        }
        try {
            GsonProvider gsonProvider = GsonProvider.INSTANCE;
            result = GsonProvider.gson.fromJson(string, this.clazz);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (!(result instanceof Result.Failure)) {
            t = (T) result;
        }
        return t;
    }

    @Override
    public void write(String str, T t) {
        String str2;
        Object result;
        Intrinsics.checkNotNullParameter(str, "key");
        // A null value, or one that fails to serialize, is written as a null string.
        if (t == null) {
            str2 = null;
        } else {
            try {
                GsonProvider gsonProvider = GsonProvider.INSTANCE;
                result = GsonProvider.gson.toJson(t);
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            if (result instanceof Result.Failure) {
                result = null;
            }
            str2 = (String) result;
        }
        this.mmkv.putString(str, str2);
    }
}
