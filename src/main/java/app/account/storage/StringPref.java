package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * String preference. The default may be null, and read() then returns null for a missing key.
 */
public final class StringPref extends TypedPref {
    public StringPref(MMKV mMKV, String str) {
        super(mMKV, str);
    }

    @Override
    public Object read(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.mmkv.getString(str, (String) this.defaultValue);
    }

    @Override
    public void write(String str, Object value) {
        // A value that is not a String fails this cast before anything is written.
        String str2 = (String) value;
        Intrinsics.checkNotNullParameter(str, "key");
        this.mmkv.putString(str, str2);
    }
}
