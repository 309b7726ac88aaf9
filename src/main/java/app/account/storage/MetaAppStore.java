package app.account.storage;

import com.tencent.mmkv.MMKV;
import y.v.d.Intrinsics;

public final class MetaAppStore {

    /**
     * The MMKV argument is not kept, so this object holds no state.
     */
    public MetaAppStore(MMKV mmkv) {
        Intrinsics.e(mmkv, "metaAppMmkv");
    }
}
