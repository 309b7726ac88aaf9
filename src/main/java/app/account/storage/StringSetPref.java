/*
 * Typed MMKV preference for string sets that uses MMKV's string-set get and put with the
 * constructor's default.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class StringSetPref extends TypedPref {
    public StringSetPref(MMKV mmkv, Set<String> defaultValue) {
        super(mmkv, defaultValue);
    }

    @Override
    public Object read(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // An absent key returns the stored default, which may be null.
        return this.mmkv.getStringSet(key, (Set) this.defaultValue);
    }

    @Override
    public void write(String key, Object value) {
        Set set = (Set) value;
        Intrinsics.checkNotNullParameter(key, "key");
        this.mmkv.putStringSet(key, set);
    }
}
