/*
 * Reads strings from MMKV under keys the caller supplies, with "" as the default for absent keys
 * and a check that rejects a null key.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class StringStore {
    public final MMKV mmkv;

    public StringStore(MMKV mmkv2) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmkv");
        this.mmkv = mmkv2;
    }

    public final String getValue(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.mmkv.getString(key, "");
    }

    public final String get(String key) {
        // Alias of getValue, so it shares the null-key check and the empty-string default.
        return getValue(key);
    }
}
