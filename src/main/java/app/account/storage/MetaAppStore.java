/*
 * Accepts an MMKV instance, rejecting null under the name "metaAppMmkv", and keeps no state.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class MetaAppStore {

    public MetaAppStore(MMKV mmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "metaAppMmkv");
    }
}
