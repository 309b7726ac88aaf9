package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Records of games the user has started.
 */
public final class MetaAppRecordStore implements KvStore {
    public final MMKV mmkv;

    public MetaAppRecordStore(MMKV mmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        this.mmkv = mmkv;
    }

    @Override
    public String getName() {
        return KvStore.DefaultImpls.getName(this);
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    @Override
    public String key(String key) {
        return KvStore.DefaultImpls.key(this, key);
    }
}
