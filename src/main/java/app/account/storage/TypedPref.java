/*
 * Base for typed MMKV preferences. It holds the store and a default value, and leaves reading and
 * writing a single key to each subclass.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypedPref<T> {
    public final MMKV mmkv;
    public final T defaultValue;

    public TypedPref(MMKV mmkv, T defaultValue) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        this.mmkv = mmkv;
        this.defaultValue = defaultValue;
    }

    public abstract T read(String key);

    public abstract void write(String key, T value);
}
