package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Boolean preference. The default is boxed from a primitive, so read() always has one.
 */
public final class MmkvBooleanValue extends TypedPref {
    public MmkvBooleanValue(MMKV mmkv, boolean defaultValue) {
        super(mmkv, Boolean.valueOf(defaultValue));
    }

    @Override
    public Object read(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.mmkv.getBoolean(key, (Boolean) this.defaultValue);
    }

    @Override
    public void write(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.mmkv.putBoolean(key, (Boolean) value);
    }
}
