/*
 * Reads one boolean flag from MMKV under a fixed key and answers false when the flag was never
 * stored.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalModelStore {
    public final MMKV mmkv;
    public final String parentalModelKey;

    public ParentalModelStore(MMKV mmkv2) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmkv");
        this.mmkv = mmkv2;
        this.parentalModelKey = "key_parental_model_is_open";
    }

    public final boolean isParentalModelOpen() {
        return this.mmkv.getBoolean(this.parentalModelKey, false);
    }
}
