package app.storage;

import com.tencent.mmkv.MMKV;

import y.v.d.Intrinsics;

/**
 * Wraps the MMKV instance passed in; the field is final.
 */
public final class MmkvHolder {
    public final MMKV kv;

    public MmkvHolder(MMKV metaKV) {
        Intrinsics.e(metaKV, "metaKV");
        this.kv = metaKV;
    }
}
