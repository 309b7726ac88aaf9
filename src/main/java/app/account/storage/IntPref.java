/*
 * Typed MMKV preference for int values that boxes the default into an Integer and returns it when
 * the key is absent.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class IntPref extends TypedPref {
    public IntPref(MMKV mmkv, int defaultValue) {
        super(mmkv, Integer.valueOf(defaultValue));
    }

    @Override
    public Object read(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        MMKV mmkv = this.mmkv;
        Object defaultValue = this.defaultValue;
        // A null default would throw here, before MMKV is read.
        Intrinsics.checkNotNull(defaultValue);
        return mmkv.getInt(key, ((Number) defaultValue).intValue());
    }

    @Override
    public void write(String key, Object value) {
        // value must be a non-null Number. A Long or Float is narrowed by intValue().
        int intValue = ((Number) value).intValue();
        Intrinsics.checkNotNullParameter(key, "key");
        this.mmkv.putInt(key, intValue);
    }
}
