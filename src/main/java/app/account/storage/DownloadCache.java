/*
 * Keeps download bookkeeping in one MMKV instance: per-package timestamp maps stored as Gson JSON,
 * a download percent, an ordered set of started packages and a last-download-state time. The
 * timestamp getters turn a missing or unparseable entry into an empty map, while the set getter
 * returns null in that case. Parse errors are logged through Timber. A string property delegate
 * for the current pre-download game info is built once in the constructor. The AppKvStore is read
 * only for its resource id when building the last-state key.
 */
package app.account.storage;

import app.util.GsonProvider;
import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DownloadCache implements KvStore {
    /**
     * Property references handed to the delegates. Index 0 describes currentPreDownloadGameInfo, a
     * String property.
     */
    public static final KProperty<Object>[] delegates = new KProperty[]{
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DownloadCache.class), "currentPreDownloadGameInfo", "getCurrentPreDownloadGameInfo()Ljava/lang/String;")};
    public final MMKV mmkv;
    public final AppKvStore metaKV;
    public final MmkvPropertyDelegate stringDelegate;

    @Override
    public String getName() {
        // getName always returns "meta" and discards the default implementation's result.
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    public DownloadCache(MMKV mMKV, AppKvStore appKvStore) {
        Intrinsics.checkNotNullParameter(mMKV, "mmkv");
        Intrinsics.checkNotNullParameter(appKvStore, "metaKV");
        this.mmkv = mMKV;
        this.metaKV = appKvStore;
        // The delegate picks the typed preference matching its value type.
        MMKV infoMmkv = getMmkv();
        int defaultInt = 0;
        Integer intDefault;
        Long longDefault;
        Boolean booleanDefault;
        Float floatDefault;
        // The value type is String.class, so the Integer, Long, Boolean and Float checks all fail
        // and the fifth check matches. The delegate therefore wraps a StringPref with default "".
        // The locals declared above feed only the branches that are never taken.
        this.stringDelegate = new MmkvPropertyDelegate<>(null,
                Intrinsics.areEqual(String.class, Integer.class)
                ? new IntPref(infoMmkv,
                (intDefault = (Object) "" instanceof Integer ? (Integer) (Object) "" : null) != null ? intDefault.intValue()
                : defaultInt)
                : Intrinsics.areEqual(String.class, Long.class)
                ? new LongMmkvPreference(infoMmkv,
                (longDefault = (Object) "" instanceof Long ? (Long) (Object) "" : null) == null ? 0L : longDefault.longValue())
                : Intrinsics.areEqual(String.class, Boolean.class)
                ? new MmkvBooleanValue(infoMmkv,
                (booleanDefault = (Object) "" instanceof Boolean ? (Boolean) (Object) "" : null) != null
                ? booleanDefault.booleanValue() : defaultInt != 0)
                : Intrinsics.areEqual(String.class, Float.class)
                ? new FloatPref(infoMmkv,
                (floatDefault = (Object) "" instanceof Float ? (Float) (Object) "" : null) == null ? 0.0F
                : floatDefault.floatValue())
                : Intrinsics.areEqual(String.class, String.class) ? new StringPref(infoMmkv, "")
                : Intrinsics.areEqual(String.class, Set.class)
                ? new StringSetPref(infoMmkv, (Object) "" instanceof Set ? (Set) (Object) "" : null)
                : Intrinsics.areEqual(String.class, byte[].class)
                ? new ByteArrayStore(infoMmkv, (Object) "" instanceof byte[] ? (byte[]) (Object) "" : null)
                : new ObjectPref<>(String.class, infoMmkv, ""));
    }

    public final void putDownloadTimestamps(String packageName, boolean background, HashMap<String, String> hashMap) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // For packageName "com.a" and background true, the key is
        // "download_game_timestamp_com.a_true", so foreground and background timings are kept
        // apart.
        String key = "download_game_timestamp_" + packageName + "_" + background;
        MMKV mmkv = getMmkv();
        mmkv.putString(key, GsonProvider.gson.toJson(hashMap));
    }

    public final HashMap<String, String> getDownloadTimestamps(String packageName, boolean background) {
        HashMap<String, String> hashMap;
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        String key = "download_game_timestamp_" + packageName + "_" + background;
        // A missing key gives a null string, Gson returns null for it, and the method falls
        // through to an empty map, so callers never receive null.
        String string = getMmkv().getString(key, null);
        try {
            hashMap = (HashMap) GsonProvider.gson.fromJson(string, new DownloadMapToken().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            hashMap = null;
        }
        return hashMap == null ? new HashMap<>() : hashMap;
    }

    public final void setDownloadPercent(String packageName, float percent) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // Stored under packageName followed by "_download_percent", for example
        // "com.a_download_percent".
        getMmkv().putFloat(Intrinsics.stringPlus(packageName, "_download_percent"), percent);
    }

    public final void putForeverDownloadTimestamps(String packageName, boolean background, HashMap<String, String> hashMap) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // This is the same key as the plain timestamps with a "_forever" suffix, so the two maps
        // are separate entries and writing one never touches the other.
        String key = "download_game_timestamp_" + packageName + "_" + background + "_forever";
        MMKV mmkv = getMmkv();
        mmkv.putString(key, GsonProvider.gson.toJson(hashMap));
    }

    public final HashMap<String, String> getForeverDownloadTimestamps(String packageName, boolean background) {
        HashMap<String, String> hashMap;
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        String key = "download_game_timestamp_" + packageName + "_" + background + "_forever";
        String string = getMmkv().getString(key, null);
        try {
            hashMap = (HashMap) GsonProvider.gson.fromJson(string, new ForeverDownloadMapToken().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            hashMap = null;
        }
        return hashMap == null ? new HashMap<>() : hashMap;
    }

    public final LinkedHashSet<String> getStartDownloadSet() {
        // Unlike the timestamp getters, this returns null when the key is absent or the JSON fails
        // to parse.
        String string = getMmkv().getString("start_download_game_set", null);
        LinkedHashSet<String> linkedHashSet = null;
        try {
            linkedHashSet = (LinkedHashSet) GsonProvider.gson.fromJson(string, new DownloadSetToken().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return linkedHashSet;
    }

    public final void removeStartDownload(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // This is a read-modify-write. A missing set is replaced by an empty one, and the set is
        // written back even when packageName was not in it.
        LinkedHashSet<String> startDownloadSet = getStartDownloadSet();
        if (startDownloadSet == null) {
            startDownloadSet = new LinkedHashSet<>();
        }
        startDownloadSet.remove(packageName);
        MMKV mmkv = getMmkv();
        mmkv.putString("start_download_game_set", GsonProvider.gson.toJson(startDownloadSet));
    }

    /**
     * Key example: gameId 42, a null packageName and resId "r" give
     * "key_last_download_state_timestamp_prefix_42__r". A null packageName becomes empty. The value is
     * wall-clock milliseconds.
     */
    public final void saveLastDownloadState(long gameId, String packageName) {
        // The resource id is read at call time, so the same game and package map to a new key once
        // that id changes.
        this.mmkv.putLong("key_last_download_state_timestamp_prefix_" + gameId + '_' + (packageName == null ? "" : packageName) + '_' + this.metaKV.getResIdStore().getResId(), System.currentTimeMillis());
    }

    @Override
    public String key(String key) {
        return KvStore.DefaultImpls.key(this, key);
    }
}
