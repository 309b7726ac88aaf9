package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Int preference. The default is boxed from a primitive, so checkNotNull in read() always passes.
 */
public final class IntPref extends TypedPref {
    public IntPref(MMKV mMKV, int i) {
        super(mMKV, Integer.valueOf(i));
    }

    @Override
    public Object read(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        MMKV mmkv = this.mmkv;
        Object defaultValue = this.defaultValue;
        Intrinsics.checkNotNull(defaultValue);
        return mmkv.getInt(str, ((Number) defaultValue).intValue());
    }

    @Override
    public void write(String str, Object value) {
        // Any Number is accepted and narrowed with intValue(); a null value throws here.
        int intValue = ((Number) value).intValue();
        Intrinsics.checkNotNullParameter(str, "key");
        this.mmkv.putInt(str, intValue);
    }
}
