package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for single-key typed preferences. defaultValue may be null; subclasses decide whether they
 * accept that.
 */
public abstract class TypedPref<T> {
    public final MMKV mmkv;
    public final T defaultValue;

    public TypedPref(MMKV mMKV, T t) {
        Intrinsics.checkNotNullParameter(mMKV, "mmkv");
        this.mmkv = mMKV;
        this.defaultValue = t;
    }

    public abstract T read(String str);

    public abstract void write(String str, T t);
}
