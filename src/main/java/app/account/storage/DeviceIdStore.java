package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceIdStore {
    public final MMKV mmkv;
    public final MMKV kv;

    public DeviceIdStore(MMKV mmkv2) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmKV");
        this.mmkv = mmkv2;
        this.kv = mmkv2;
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

    /**
     * The saved login token (the same common file and key that UserMetaStore writes), "" before
     * any login.
     */
    public final String getLoginParams() {
        return this.mmkv.getString("login_token", "");
    }

    /**
     * The smId kept from an earlier lookup (DeviceInteractor.fetchSmId stores it), "" when none.
     */
    public final String getCachedSmId() {
        return getSmId();
    }
}
