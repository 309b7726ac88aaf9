package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanStore {
    public final MMKV mmkv;

    public BooleanStore(MMKV mmkv2) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmkv");
        this.mmkv = mmkv2;
    }

    /**
     * The caller supplies the default for a missing key. Nothing is cached here.
     */
    public final boolean getBoolean(String str, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.mmkv.getBoolean(str, z2);
    }

    public final void putBoolean(String str, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "key");
        // Writes straight through under the key exactly as given.
        this.mmkv.putBoolean(str, z2);
    }
}
