package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Boolean preference. The default is boxed from a primitive, so read() always has one.
 */
public final class MmkvBooleanValue extends TypedPref {
    public MmkvBooleanValue(MMKV mMKV, boolean defaultValue) {
        super(mMKV, Boolean.valueOf(defaultValue));
    }

    @Override
    public Object read(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.mmkv.getBoolean(str, (Boolean) this.defaultValue);
    }

    @Override
    public void write(String str, Object value) {
        Intrinsics.checkNotNullParameter(str, "key");
        this.mmkv.putBoolean(str, (Boolean) value);
    }
}
