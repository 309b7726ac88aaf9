/*
 * Reads a per-game configuration map stored as JSON under one MMKV key, and keeps a share-id
 * processing time string through a property delegate. Gson parses the JSON with the
 * MgsGameConfigType token, which keeps the map's value type. A parse failure is logged and
 * returned as null. The static block builds the single property reference that the delegate's
 * getter and setter pass as slot 0.
 */
package app.account.storage;

import app.util.GsonProvider;
import com.meta.box.data.model.mgs.MgsGameConfigData;
import com.tencent.mmkv.MMKV;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MgsConfigStore implements KvStore {
    public static final KProperty<Object>[] delegates;
    public final MMKV mmkv;
    public final MmkvPropertyDelegate shareIdProcessTimeDelegate;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        // The signature string records a String getter, which matches the StringPref chosen in the
        // constructor.
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MgsConfigStore.class), "shareIdProcessTime", "getShareIdProcessTime()Ljava/lang/String;");
        Reflection.property1(property);

        kPropertyArr[0] = property;
        delegates = kPropertyArr;
    }

    public MgsConfigStore(MMKV mmkv2) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmkv");
        this.mmkv = mmkv2;
        MMKV mmkv3 = getMmkv();
        String defValue = "";
        // String.class fails the first four tests and matches the fifth, so a StringPref with
        // default "" is built. Unlike the AppPrefStore delegates, this one gets the explicit key
        // "key_share_id_process_time".
        this.shareIdProcessTimeDelegate = new MmkvPropertyDelegate("key_share_id_process_time", Intrinsics.areEqual(String.class, Integer.class) ? new IntPref(mmkv3, (Object) defValue instanceof Integer ? ((Integer) (Object) defValue).intValue() : 0) : (Intrinsics.areEqual(String.class, Long.class) ? new LongMmkvPreference(mmkv3, (Object) defValue instanceof Long ? ((Long) (Object) defValue).longValue() : 0L) : (Intrinsics.areEqual(String.class, Boolean.class) ? new MmkvBooleanValue(mmkv3, (Object) defValue instanceof Boolean ? ((Boolean) (Object) defValue).booleanValue() : false) : (Intrinsics.areEqual(String.class, Float.class) ? new FloatPref(mmkv3, (Object) defValue instanceof Float ? ((Float) (Object) defValue).floatValue() : 0.0f) : (Intrinsics.areEqual(String.class, String.class) ? new StringPref(mmkv3, defValue) : (Intrinsics.areEqual(String.class, Set.class) ? new StringSetPref(mmkv3, (Object) defValue instanceof Set ? (Set) (Object) defValue : null) : (Intrinsics.areEqual(String.class, byte[].class) ? new ByteArrayStore(mmkv3, (Object) defValue instanceof byte[] ? (byte[]) (Object) defValue : null) : new ObjectPref(String.class, mmkv3, defValue))))))));
    }

    @Override
    public String getName() {
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    public final HashMap<String, MgsGameConfigData> getMgsGameConfig() {
        MMKV mmkv2 = this.mmkv;
        String json = "";
        // Gives "" for an absent key. The null check below keeps json as "" if getString returns
        // null, so Gson never receives null.
        String stored = mmkv2.getString("key_mgs_game_config", json);
        if (stored != null) {
            json = stored;
        }
        // For an empty string Gson reports end of input and returns null. An unset key therefore
        // yields null without reaching the catch, just as a parse failure does.
        try {
            // Any exception is passed to Timber.e and turned into null, so callers must handle a
            // null map.
            return (HashMap) GsonProvider.gson.fromJson(json, new MgsGameConfigType().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            return null;
        }
    }

    @Override
    public String key(String key) {
        return KvStore.DefaultImpls.key(this, key);
    }

    public final String getShareIdProcessTime() {
        // Casts the delegate's Object result to String, using slot 0, the only property reference.
        return (String) this.shareIdProcessTimeDelegate.getValue(this, delegates[0]);
    }

    public final void setShareIdProcessTime(String value) {
        // Writes through the same delegate and slot that getShareIdProcessTime reads.
        this.shareIdProcessTimeDelegate.setValue(this, delegates[0], value);
    }

    public final HashMap<String, MgsGameConfigData> getMgsGameConfigMap() {
        // Gives the same result as getMgsGameConfig, including null. Each call parses the stored
        // JSON again.
        return getMgsGameConfig();
    }
}
