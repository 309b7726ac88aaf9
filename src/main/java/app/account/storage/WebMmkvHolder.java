/*
 * Holds one MMKV instance in a public final field and rejects null at construction.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class WebMmkvHolder {
    public final MMKV mmkv;

    public WebMmkvHolder(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "webMmkv");
        this.mmkv = mMKV;
    }
}
