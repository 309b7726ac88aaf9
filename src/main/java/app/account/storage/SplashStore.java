/*
 * Holds two MMKV instances and reads a splash flag from the first one.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class SplashStore {
    public final MMKV metaAppMmkv;
    public final MMKV mmkv;

    public SplashStore(MMKV mMKV, MMKV mMKV2) {
        Intrinsics.checkNotNullParameter(mMKV, "metaAppMmkv");
        Intrinsics.checkNotNullParameter(mMKV2, "mmkv");
        this.metaAppMmkv = mMKV;
        this.mmkv = mMKV2;
    }

    public final boolean shouldShowSplash() {
        // Defaults to true, so the splash shows until a false value is stored.
        return this.metaAppMmkv.getBoolean("key_splash_times", true);
    }
}
