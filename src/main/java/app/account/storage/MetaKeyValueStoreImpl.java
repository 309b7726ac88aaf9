/*
 * A KvStore over one injected MMKV instance with no extra accessors. getName always returns
 * "meta", and key building is left to the KvStore default implementation.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class MetaKeyValueStoreImpl implements KvStore {
    public final MMKV mmkv;

    @Override
    public String getName() {
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    public MetaKeyValueStoreImpl(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "mmkv");
        this.mmkv = mMKV;
    }

    @Override
    public String key(String key) {
        return KvStore.DefaultImpls.key(this, key);
    }
}
