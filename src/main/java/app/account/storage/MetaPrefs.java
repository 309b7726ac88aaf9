/*
 * Exposes two persisted MMKV properties, a played-game request count and a last space-management
 * timestamp, through property delegates built in the constructor. Each delegate gets a typed
 * preference chosen by comparing its value class against a fixed list of types. The static
 * property-reference array supplies the property handed to the delegate on each access. Only the
 * timestamp setter is defined here, and it routes through the long delegate and the second
 * reference.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MetaPrefs implements KvStore {
    /**
     * Backs the Integer-typed property and is built with default 1.
     */
    public final MmkvPropertyDelegate integerDelegate;
    /**
     * Backs the Long-typed property whose reference is delegates[1], and is built with default 0.
     */
    public final MmkvPropertyDelegate longDelegate;
    public final MMKV mmkv;
    /**
     * Order matters: setLastSpaceManagementTimestamp reads index 1, so inserting a reference
     * before it would route that setter to the wrong property.
     */
    public static final KProperty<Object>[] delegates = new KProperty[]{
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MetaPrefs.class), "myPlayedGameReqCount", "getMyPlayedGameReqCount()I"),
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MetaPrefs.class), "lastSpaceManagementTimestamp", "getLastSpaceManagementTimestamp()J")};

    @Override
    public String getName() {
        // getName always returns "meta" and ignores the default implementation's result.
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    public MetaPrefs(MMKV mMKV) {
        // Used in the byte-array comparisons of both selection chains.
        Class byteArrayClass = byte[].class;
        Intrinsics.checkNotNullParameter(mMKV, "mmkv");
        this.mmkv = mMKV;
        // Each delegate picks the typed preference matching its value type.
        Integer defaultCount = 1;
        MMKV countMmkv = getMmkv();
        // Feeds only the Integer and Boolean fallbacks of the second chain, and neither of those
        // is taken.
        int defaultInt = 0;
        Long longDefault;
        Boolean booleanDefault;
        Float floatDefault;
        // Integer.class matches the first check, so this resolves to an IntPref over the same MMKV
        // with default 1, and the remaining branches never run.
        this.integerDelegate = new MmkvPropertyDelegate<>(null,
                Intrinsics.areEqual(Integer.class, Integer.class)
                ? new IntPref(countMmkv, defaultCount == null ? 0 : defaultCount.intValue())
                : Intrinsics.areEqual(Integer.class, Long.class)
                ? new LongMmkvPreference(countMmkv,
                (longDefault = (Object) defaultCount instanceof Long ? (Long) (Object) defaultCount : null) == null ? 0L
                : longDefault.longValue())
                : Intrinsics.areEqual(Integer.class, Boolean.class)
                ? new MmkvBooleanValue(countMmkv,
                (booleanDefault = (Object) defaultCount instanceof Boolean ? (Boolean) (Object) defaultCount : null) == null
                ? false : booleanDefault.booleanValue())
                : Intrinsics.areEqual(Integer.class, Float.class)
                ? new FloatPref(countMmkv,
                (floatDefault = (Object) defaultCount instanceof Float ? (Float) (Object) defaultCount : null) == null
                ? 0.0F : floatDefault.floatValue())
                : Intrinsics.areEqual(Integer.class, String.class)
                ? new StringPref(countMmkv, (Object) defaultCount instanceof String ? (String) (Object) defaultCount : null)
                : Intrinsics.areEqual(Integer.class, Set.class)
                ? new StringSetPref(countMmkv, (Object) defaultCount instanceof Set ? (Set) (Object) defaultCount : null)
                : Intrinsics.areEqual(Integer.class, byteArrayClass)
                ? new ByteArrayStore(countMmkv, (Object) defaultCount instanceof byte[] ? (byte[]) (Object) defaultCount : null)
                : new ObjectPref<>(Integer.class, countMmkv, defaultCount));
        // Passed to the LongMmkvPreference as its default.
        Long defaultTimestamp = 0L;
        MMKV timestampMmkv = getMmkv();
        Integer intDefault;
        Boolean timestampBooleanDefault;
        Float timestampFloatDefault;
        // Long.class fails the Integer check and matches the second one, giving a
        // LongMmkvPreference with default 0L. Because defaultTimestamp is non-null, its
        // longValue() is used.
        this.longDelegate = new MmkvPropertyDelegate<>(null,
                Intrinsics.areEqual(Long.class, Integer.class)
                ? new IntPref(timestampMmkv,
                (intDefault = (Object) defaultTimestamp instanceof Integer ? (Integer) (Object) defaultTimestamp : null) != null
                ? intDefault.intValue() : defaultInt)
                : Intrinsics.areEqual(Long.class, Long.class)
                ? new LongMmkvPreference(timestampMmkv, defaultTimestamp == null ? 0L : defaultTimestamp.longValue())
                : Intrinsics.areEqual(Long.class, Boolean.class)
                ? new MmkvBooleanValue(timestampMmkv,
                (timestampBooleanDefault = (Object) defaultTimestamp instanceof Boolean ? (Boolean) (Object) defaultTimestamp : null) != null
                ? timestampBooleanDefault.booleanValue() : defaultInt != 0)
                : Intrinsics.areEqual(Long.class, Float.class)
                ? new FloatPref(timestampMmkv,
                (timestampFloatDefault = (Object) defaultTimestamp instanceof Float ? (Float) (Object) defaultTimestamp : null) == null
                ? 0.0F : timestampFloatDefault.floatValue())
                : Intrinsics.areEqual(Long.class, String.class)
                ? new StringPref(timestampMmkv, (Object) defaultTimestamp instanceof String ? (String) (Object) defaultTimestamp : null)
                : Intrinsics.areEqual(Long.class, Set.class)
                ? new StringSetPref(timestampMmkv, (Object) defaultTimestamp instanceof Set ? (Set) (Object) defaultTimestamp : null)
                : Intrinsics.areEqual(Long.class, byteArrayClass)
                ? new ByteArrayStore(timestampMmkv, (Object) defaultTimestamp instanceof byte[] ? (byte[]) (Object) defaultTimestamp : null)
                : new ObjectPref<>(Long.class, timestampMmkv, defaultTimestamp));
    }

    public final void setLastSpaceManagementTimestamp(long timestamp) {
        // Boxes the timestamp and stores it through the long delegate, passing this store and the
        // second property reference.
        this.longDelegate.setValue(this, delegates[1], Long.valueOf(timestamp));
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
