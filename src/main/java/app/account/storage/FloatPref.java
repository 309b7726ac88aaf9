package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Float preference. The default must be a non-null Number, because read() unboxes it.
 */
public final class FloatPref extends TypedPref {
    public FloatPref(MMKV mMKV, float f) {
        super(mMKV, f);
    }

    @Override
    public Object read(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        MMKV mmkv = this.mmkv;
        Object defaultValue = this.defaultValue;
        Intrinsics.checkNotNull(defaultValue);
        return mmkv.getFloat(str, ((Number) defaultValue).floatValue());
    }

    @Override
    public void write(String str, Object value) {
        // A null or non-Number value fails here, before the key is checked.
        float floatValue = ((Number) value).floatValue();
        Intrinsics.checkNotNullParameter(str, "key");
        this.mmkv.putFloat(str, floatValue);
    }
}
