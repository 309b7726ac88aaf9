/*
 * Wraps a single MMKV instance, rejects null at construction, and exposes it as a public field.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class LegacyMmkvHolder {
    public final MMKV mmkv;

    public LegacyMmkvHolder(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "mmkv");
        this.mmkv = mMKV;
    }
}
