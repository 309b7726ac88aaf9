/*
 * Records in MMKV when a location request was last made.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class LocationRequestTimer {
    public final MMKV mmKV;

    public LocationRequestTimer(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "mmKV");
        this.mmKV = mMKV;
    }

    /**
     * Overwrites "request_location_time" with the current wall-clock time in milliseconds.
     */
    public final void saveRequestTime() {
        this.mmKV.putLong("request_location_time", System.currentTimeMillis());
    }
}
