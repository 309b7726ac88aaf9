package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceIdStore {
    public final MMKV mmkv;

    public DeviceIdStore(MMKV mmkv2) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmKV");
        this.mmkv = mmkv2;
    }

    /**
     * Both getters read fixed keys and return "" when nothing was saved. This class never writes
     * either key.
     */
    public final String getOaid() {
        MMKV mmkv2 = this.mmkv;
        return mmkv2.getString("key_android_oaid", "");
    }

    public final String getSmId() {
        MMKV mmkv2 = this.mmkv;
        return mmkv2.getString("key_sm_id", "");
    }
}
