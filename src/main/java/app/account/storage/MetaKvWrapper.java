/*
 * Exposes an MMKV instance through KvStore under the fixed name "meta" and also holds an
 * AppKvStore. Both constructor arguments are checked for null before they are stored.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class MetaKvWrapper implements KvStore {
    public final MMKV mmkv;
    public final AppKvStore metaKv;

    public MetaKvWrapper(MMKV mmkv2, AppKvStore appKvStore) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmkv");
        Intrinsics.checkNotNullParameter(appKvStore, "metaKV");
        this.mmkv = mmkv2;
        this.metaKv = appKvStore;
    }

    @Override
    public String getName() {
        // The default name is computed and thrown away; this method always returns "meta".
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    @Override
    public String key(String key) {
        // Leaves key derivation to the KvStore default.
        return KvStore.DefaultImpls.key(this, key);
    }
}
