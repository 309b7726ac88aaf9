package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Per-game values kept on their own file, with the rest of the app's stores at hand.
 */
public final class MetaGameStore implements KvStore {
    public final MMKV mmkv;
    public final AppKvStore metaKV;

    public MetaGameStore(MMKV mmkv, AppKvStore metaKV) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        Intrinsics.checkNotNullParameter(metaKV, "metaKV");
        this.mmkv = mmkv;
        this.metaKV = metaKV;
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
