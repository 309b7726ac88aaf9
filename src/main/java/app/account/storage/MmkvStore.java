/*
 * Holds an MMKV instance together with the shared Gson from GsonProvider, both fixed at
 * construction; a null mmkv is rejected.
 */
package app.account.storage;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.util.GsonProvider;
import kotlin.jvm.internal.Intrinsics;

public final class MmkvStore {

    public final Gson gson;
    public final MMKV mmkv;

    public MmkvStore(MMKV mmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        this.mmkv = mmkv;
        this.gson = GsonProvider.gson;
    }
}
