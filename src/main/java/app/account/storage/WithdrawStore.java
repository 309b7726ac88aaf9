/*
 * Reads a per-day withdrawal flag from MMKV.
 */
package app.account.storage;

import app.util.TimeUtils;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawStore {
    public final MMKV mmkv;

    public WithdrawStore(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "mmkv");
        this.mmkv = mMKV;
    }

    public final boolean hasWithdrawn() {
        MMKV mmkv = this.mmkv;
        // The key ends with today's date string, so each day has its own flag and a new day starts
        // at false.
        return mmkv.getBoolean(Intrinsics.stringPlus("key_kf_has_withdraw_", TimeUtils.getTodayDateString()), false);
    }
}
