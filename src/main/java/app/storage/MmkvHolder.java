/*
 * Wraps one MMKV instance for shared key-value storage, rejecting null at construction.
 */
package app.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class MmkvHolder {
    public final MMKV kv;

    public MmkvHolder(MMKV metaKV) {
        Intrinsics.checkNotNullParameter(metaKV, "metaKV");
        this.kv = metaKV;
    }
}
