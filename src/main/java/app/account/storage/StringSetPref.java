package app.account.storage;

import com.tencent.mmkv.MMKV;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Set<String> preference. The default may be null and is returned when the key is missing.
 */
public final class StringSetPref extends TypedPref {
    public StringSetPref(MMKV mMKV, Set<String> set) {
        super(mMKV, set);
    }

    @Override
    public Object read(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.mmkv.getStringSet(str, (Set) this.defaultValue);
    }

    @Override
    public void write(String str, Object value) {
        // A value that is not a Set fails this cast before anything is written.
        Set set = (Set) value;
        Intrinsics.checkNotNullParameter(str, "key");
        this.mmkv.putStringSet(str, set);
    }
}
