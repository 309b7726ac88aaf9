/*
 * Typed MMKV preference for float values that falls back to the boxed float default when a key is
 * absent.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class FloatPref extends TypedPref {
    public FloatPref(MMKV mmkv, float defaultValue) {
        super(mmkv, defaultValue);
    }

    @Override
    public Object read(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        MMKV mmkv = this.mmkv;
        Object defaultValue = this.defaultValue;
        // The default must be non-null, since it is unboxed through Number and a null default
        // throws here.
        Intrinsics.checkNotNull(defaultValue);
        return mmkv.getFloat(key, ((Number) defaultValue).floatValue());
    }

    @Override
    public void write(String key, Object value) {
        // value must be a non-null Number, since it is unboxed before the key check.
        float floatValue = ((Number) value).floatValue();
        Intrinsics.checkNotNullParameter(key, "key");
        this.mmkv.putFloat(key, floatValue);
    }
}
