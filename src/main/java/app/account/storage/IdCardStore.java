package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class IdCardStore {
    public final MMKV mmkv;

    public IdCardStore(MMKV mmkv2) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmkv");
        this.mmkv = mmkv2;
    }

    public final void saveIdCardInfo(String info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Only the event name is passed to Timber.d, not the info string.
        timber.log.Timber.d("updateIDCardInfo");
        // Overwrites the single stored entry; earlier info is not kept.
        this.mmkv.putString("real_name_id_card_info", info);
    }

    public final MMKV getKv() {
        return this.mmkv;
    }
}
