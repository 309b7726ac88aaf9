/*
 * Typed MMKV preference for strings that returns the default, which may be null, when the key is
 * absent.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class StringPref extends TypedPref {
    public StringPref(MMKV mmkv, String defaultValue) {
        super(mmkv, defaultValue);
    }

    @Override
    public Object read(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.mmkv.getString(key, (String) this.defaultValue);
    }

    @Override
    public void write(String key, Object value) {
        // The cast allows null, which passes straight to putString.
        String stringValue = (String) value;
        Intrinsics.checkNotNullParameter(key, "key");
        this.mmkv.putString(key, stringValue);
    }
}
