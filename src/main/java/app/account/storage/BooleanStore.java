/*
 * Thin pass-through to an MMKV instance for boolean values under keys the caller supplies. A null
 * key is rejected before each read or write.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanStore {
    public final MMKV mmkv;

    public BooleanStore(MMKV mmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        this.mmkv = mmkv;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns defaultValue when the key has never been stored.
        return this.mmkv.getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.mmkv.putBoolean(key, value);
    }
}
