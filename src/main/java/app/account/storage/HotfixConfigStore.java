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
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(HotfixConfigStore.class), "coreHotfixUrl", "getCoreHotfixUrl2()Ljava/lang/String;"),
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(HotfixConfigStore.class), "verseRoomUrl", "getVerseRoomUrl()Ljava/lang/String;"),
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(HotfixConfigStore.class), "selectVersion", "getSelectVersion()Ljava/lang/String;")};
    public final MMKV mmkv;
    public final MmkvPropertyDelegate<String> hotfixUrlDelegate;
    public final MmkvPropertyDelegate<String> verseRoomUrlDelegate;
    public final MmkvPropertyDelegate<String> selectVersionDelegate;

    public HotfixConfigStore(MMKV mmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        this.mmkv = mmkv;
        this.hotfixUrlDelegate = new MmkvPropertyDelegate<>("key_core_hotfix_url", new StringPref(mmkv, ""));
        this.verseRoomUrlDelegate = new MmkvPropertyDelegate<>(null, new StringPref(mmkv, ""));
        this.selectVersionDelegate = new MmkvPropertyDelegate<>(null, new StringPref(mmkv, ""));
    }

    public final String getCoreHotfixUrl2() {
        return this.hotfixUrlDelegate.getValue(this, delegatedProperties[0]);
    }

    /** The game room server the engine joins; empty: its built-in one. */
    public final String getVerseRoomUrl() {
        return this.verseRoomUrlDelegate.getValue(this, delegatedProperties[1]);
    }

    /** The engine version chosen; empty or "DEFAULT": the engine updates itself. */
    public final String getSelectVersion() {
        return this.selectVersionDelegate.getValue(this, delegatedProperties[2]);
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
