/*
 * Holds MMKV key names for the youths-limit settings, and only the opened flag is read here.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class YouthsLimitStore {
    public final MMKV mmkv;
    public final String passwordKey = "key_youths_limit_password";
    public final String limitOpenedKey = "key_youths_limit_limit_opened";
    public final String tipFlagKeyPrefix = "key_youths_limit_tip_flag_";
    public final String experimentKey = "key_youts_limit_experiment";

    public YouthsLimitStore(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "mmkv");
        this.mmkv = mMKV;
    }

    public final boolean isLimitOpened() {
        // Defaults to false, so the limit counts as off until the flag is stored as true.
        return this.mmkv.getBoolean(this.limitOpenedKey, false);
    }
}
