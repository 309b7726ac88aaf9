package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Where the game engine's hotfix is fetched from; the developer menu may point it elsewhere.
 */
public final class HotfixConfigStore implements KvStore {
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(HotfixConfigStore.class), "coreHotfixUrl", "getCoreHotfixUrl2()Ljava/lang/String;")};
    public final MMKV mmkv;
    public final MmkvPropertyDelegate<String> hotfixUrlDelegate;

    public HotfixConfigStore(MMKV mmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        this.mmkv = mmkv;
        this.hotfixUrlDelegate = new MmkvPropertyDelegate<>("key_core_hotfix_url", new StringPref(mmkv, ""));
    }

    public final String getCoreHotfixUrl2() {
        return this.hotfixUrlDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public String getName() {
        return KvStore.DefaultImpls.getName(this);
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    @Override
    public String key(String key) {
        return KvStore.DefaultImpls.key(this, key);
    }
}
