/*
 * Keeps app-level flags and timestamps in one MMKV instance and reports the store name "meta". The
 * static block builds property references in a fixed order. The constructor wraps one typed MMKV
 * accessor per property in an MmkvPropertyDelegate, and each getter or setter hands its delegate
 * the reference at the matching index. The protocol and recommend-toggle settings skip the
 * delegates and read or write fixed keys directly on the MMKV instance. The MMKV field must be set
 * before the accessors are built, because every accessor gets the instance through getMmkv().
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

public final class AppPrefStore implements KvStore {
    /**
     * Property references in slots 0 to 4: needCheckLocationPermission,
     * hasAlwaysDeniedLocationPermission, isPreDownloadWithMobileNet,
     * lastShowPreDownloadNoticeTimestamp and lastPlayGameActivityPausedTimestamp. Each accessor
     * passes the slot that belongs to its own delegate, so reordering this array breaks that
     * pairing.
     */
    public static final KProperty<Object>[] delegates;
    public final MmkvPropertyDelegate lastPlayGameActivityPausedDelegate;
    public final MmkvPropertyDelegate lastShowPreDownloadNoticeDelegate;
    /**
     * Shared by every delegate accessor and by the methods that use fixed keys directly.
     */
    public final MMKV mmkv;
    public final MmkvPropertyDelegate needCheckLocationPermissionDelegate;
    public final MmkvPropertyDelegate preDownloadMobileNetDelegate;

    static {
        // Five slots, one per delegated property. The JVM signature strings record each getter's
        // return type: Z for boolean and J for long.
        KProperty[] kPropertyArr = new KProperty[5];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefStore.class), "needCheckLocationPermission", "getNeedCheckLocationPermission()Z");
        ReflectionFactory factory = new ReflectionFactory();
        Objects.requireNonNull(factory);
        kPropertyArr[0] = property;
        PropertyReference1Impl property2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefStore.class), "hasAlwaysDeniedLocationPermission", "getHasAlwaysDeniedLocationPermission()Z");
        Objects.requireNonNull(factory);
        kPropertyArr[1] = property2;
        PropertyReference1Impl property3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefStore.class), "isPreDownloadWithMobileNet", "isPreDownloadWithMobileNet()Z");
        Objects.requireNonNull(factory);
        kPropertyArr[2] = property3;
        PropertyReference1Impl property4 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefStore.class), "lastShowPreDownloadNoticeTimestamp", "getLastShowPreDownloadNoticeTimestamp()J");
        Objects.requireNonNull(factory);
        kPropertyArr[3] = property4;
        PropertyReference1Impl property5 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefStore.class), "lastPlayGameActivityPausedTimestamp", "getLastPlayGameActivityPausedTimestamp()J");
        Objects.requireNonNull(factory);
        kPropertyArr[4] = property5;

        // The static field is assigned only after all five slots are filled. Instance code runs
        // after static initialization, so it never sees a partly filled array.
        delegates = kPropertyArr;
    }

    public AppPrefStore(MMKV mmkv2) {
        // Rejects a null MMKV, reporting the parameter name "mmkv", before anything is stored.
        Intrinsics.checkNotNullParameter(mmkv2, "mmkv");
        // Must come before the accessor construction below, which reads this field through
        // getMmkv(). Moving it later would hand null to every accessor.
        this.mmkv = mmkv2;

        Boolean defValue = Boolean.FALSE;
        MMKV mmkv3 = getMmkv();
        // The class comparisons are between constants, so only one branch can be taken.
        // Boolean.class fails the Integer and Long tests and matches the third, which yields
        // MmkvBooleanValue with default false. The delegate gets null as its first argument,
        // whereas MgsConfigStore and NpsVersionStore pass explicit key strings.
        this.needCheckLocationPermissionDelegate = new MmkvPropertyDelegate(null, Intrinsics.areEqual(Boolean.class, Integer.class) ? new IntPref(mmkv3, (Object) defValue instanceof Integer ? ((Integer) (Object) defValue).intValue() : 0) : (Intrinsics.areEqual(Boolean.class, Long.class) ? new LongMmkvPreference(mmkv3, (Object) defValue instanceof Long ? ((Long) (Object) defValue).longValue() : 0L) : (Intrinsics.areEqual(Boolean.class, Boolean.class) ? new MmkvBooleanValue(mmkv3, false) : (Intrinsics.areEqual(Boolean.class, Float.class) ? new FloatPref(mmkv3, (Object) defValue instanceof Float ? ((Float) (Object) defValue).floatValue() : 0.0f) : (Intrinsics.areEqual(Boolean.class, String.class) ? new StringPref(mmkv3, (Object) defValue instanceof String ? (String) (Object) defValue : null) : (Intrinsics.areEqual(Boolean.class, Set.class) ? new StringSetPref(mmkv3, (Object) defValue instanceof Set ? (Set) (Object) defValue : null) : (Intrinsics.areEqual(Boolean.class, byte[].class) ? new ByteArrayStore(mmkv3, (Object) defValue instanceof byte[] ? (byte[]) (Object) defValue : null) : new ObjectPref(Boolean.class, mmkv3, defValue))))))));
        Boolean defaultValue = Boolean.FALSE;
        MMKV mmkv4 = getMmkv();
        // The accessor for hasAlwaysDeniedLocationPermission is built and checked but not kept in a field
        TypedPref hasAlwaysDeniedPref = Intrinsics.areEqual(Boolean.class, Integer.class) ? new IntPref(mmkv4, (Object) defaultValue instanceof Integer ? ((Integer) (Object) defaultValue).intValue() : 0) : (Intrinsics.areEqual(Boolean.class, Long.class) ? new LongMmkvPreference(mmkv4, (Object) defaultValue instanceof Long ? ((Long) (Object) defaultValue).longValue() : 0L) : (Intrinsics.areEqual(Boolean.class, Boolean.class) ? new MmkvBooleanValue(mmkv4, false) : (Intrinsics.areEqual(Boolean.class, Float.class) ? new FloatPref(mmkv4, (Object) defaultValue instanceof Float ? ((Float) (Object) defaultValue).floatValue() : 0.0f) : (Intrinsics.areEqual(Boolean.class, String.class) ? new StringPref(mmkv4, (Object) defaultValue instanceof String ? (String) (Object) defaultValue : null) : (Intrinsics.areEqual(Boolean.class, Set.class) ? new StringSetPref(mmkv4, (Object) defaultValue instanceof Set ? (Set) (Object) defaultValue : null) : (Intrinsics.areEqual(Boolean.class, byte[].class) ? new ByteArrayStore(mmkv4, (Object) defaultValue instanceof byte[] ? (byte[]) (Object) defaultValue : null) : new ObjectPref(Boolean.class, mmkv4, defaultValue)))))));
        Intrinsics.checkNotNullParameter(hasAlwaysDeniedPref, "getterAndSetter");
        Boolean defValue3 = Boolean.FALSE;
        MMKV mmkv5 = getMmkv();
        // Same selection as for needCheckLocationPermission: Boolean resolves to MmkvBooleanValue
        // with default false. isPreDownloadWithMobileNet2 and setPreDownloadWithMobileNet2 use it
        // through slot 2.
        this.preDownloadMobileNetDelegate = new MmkvPropertyDelegate(null, Intrinsics.areEqual(Boolean.class, Integer.class) ? new IntPref(mmkv5, (Object) defValue3 instanceof Integer ? ((Integer) (Object) defValue3).intValue() : 0) : (Intrinsics.areEqual(Boolean.class, Long.class) ? new LongMmkvPreference(mmkv5, (Object) defValue3 instanceof Long ? ((Long) (Object) defValue3).longValue() : 0L) : (Intrinsics.areEqual(Boolean.class, Boolean.class) ? new MmkvBooleanValue(mmkv5, false) : (Intrinsics.areEqual(Boolean.class, Float.class) ? new FloatPref(mmkv5, (Object) defValue3 instanceof Float ? ((Float) (Object) defValue3).floatValue() : 0.0f) : (Intrinsics.areEqual(Boolean.class, String.class) ? new StringPref(mmkv5, (Object) defValue3 instanceof String ? (String) (Object) defValue3 : null) : (Intrinsics.areEqual(Boolean.class, Set.class) ? new StringSetPref(mmkv5, (Object) defValue3 instanceof Set ? (Set) (Object) defValue3 : null) : (Intrinsics.areEqual(Boolean.class, byte[].class) ? new ByteArrayStore(mmkv5, (Object) defValue3 instanceof byte[] ? (byte[]) (Object) defValue3 : null) : new ObjectPref(Boolean.class, mmkv5, defValue3))))))));
        // Timestamps start from a boxed 0L. Because it is non-null, the Long branch below takes
        // its longValue() rather than the null fallback, and both give 0.
        Long defValue5 = 0L;
        MMKV mmkv6 = getMmkv();
        // Long.class fails the Integer test and matches the second, which gives LongMmkvPreference
        // with default 0. None of the later branches can be reached for this type.
        this.lastShowPreDownloadNoticeDelegate = new MmkvPropertyDelegate(null, Intrinsics.areEqual(Long.class, Integer.class) ? new IntPref(mmkv6, (Object) defValue5 instanceof Integer ? ((Integer) (Object) defValue5).intValue() : 0) : (Intrinsics.areEqual(Long.class, Long.class) ? new LongMmkvPreference(mmkv6, defValue5 == null ? 0L : defValue5.longValue()) : (Intrinsics.areEqual(Long.class, Boolean.class) ? new MmkvBooleanValue(mmkv6, (Object) defValue5 instanceof Boolean ? ((Boolean) (Object) defValue5).booleanValue() : false) : (Intrinsics.areEqual(Long.class, Float.class) ? new FloatPref(mmkv6, (Object) defValue5 instanceof Float ? ((Float) (Object) defValue5).floatValue() : 0.0f) : (Intrinsics.areEqual(Long.class, String.class) ? new StringPref(mmkv6, (Object) defValue5 instanceof String ? (String) (Object) defValue5 : null) : (Intrinsics.areEqual(Long.class, Set.class) ? new StringSetPref(mmkv6, (Object) defValue5 instanceof Set ? (Set) (Object) defValue5 : null) : (Intrinsics.areEqual(Long.class, byte[].class) ? new ByteArrayStore(mmkv6, (Object) defValue5 instanceof byte[] ? (byte[]) (Object) defValue5 : null) : new ObjectPref(Long.class, mmkv6, defValue5))))))));
        Long defValue7 = 0L;
        MMKV mmkv7 = getMmkv();
        // Built the same way as the notice timestamp, with default 0.
        // getLastPlayGameActivityPausedTimestamp2 reads it through slot 4.
        this.lastPlayGameActivityPausedDelegate = new MmkvPropertyDelegate(null, Intrinsics.areEqual(Long.class, Integer.class) ? new IntPref(mmkv7, (Object) defValue7 instanceof Integer ? ((Integer) (Object) defValue7).intValue() : 0) : (Intrinsics.areEqual(Long.class, Long.class) ? new LongMmkvPreference(mmkv7, defValue7 == null ? 0L : defValue7.longValue()) : (Intrinsics.areEqual(Long.class, Boolean.class) ? new MmkvBooleanValue(mmkv7, (Object) defValue7 instanceof Boolean ? ((Boolean) (Object) defValue7).booleanValue() : false) : (Intrinsics.areEqual(Long.class, Float.class) ? new FloatPref(mmkv7, (Object) defValue7 instanceof Float ? ((Float) (Object) defValue7).floatValue() : 0.0f) : (Intrinsics.areEqual(Long.class, String.class) ? new StringPref(mmkv7, (Object) defValue7 instanceof String ? (String) (Object) defValue7 : null) : (Intrinsics.areEqual(Long.class, Set.class) ? new StringSetPref(mmkv7, (Object) defValue7 instanceof Set ? (Set) (Object) defValue7 : null) : (Intrinsics.areEqual(Long.class, byte[].class) ? new ByteArrayStore(mmkv7, (Object) defValue7 instanceof byte[] ? (byte[]) (Object) defValue7 : null) : new ObjectPref(Long.class, mmkv7, defValue7))))))));
    }

    @Override
    public String getName() {
        // The interface's default name is computed and thrown away; "meta" is returned whatever
        // that default was.
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    public final long getLastPlayGameActivityPausedTimestamp2() {
        MmkvPropertyDelegate delegate = this.lastPlayGameActivityPausedDelegate;
        KProperty<Object>[] kPropertyArr = delegates;
        // The delegate returns an Object, which is cast through Number to a primitive long. Slot 4
        // must stay paired with this delegate.
        return ((Number) delegate.getValue(this, kPropertyArr[4])).longValue();
    }

    public final boolean getRecommendToggleOn() {
        // Reads a fixed key directly instead of going through a delegate. It returns true when the
        // key was never written, so the toggle counts as on by default.
        return this.mmkv.getBoolean("key_setting_recommend_toggle", true);
    }

    public final boolean isPreDownloadWithMobileNet2() {
        MmkvPropertyDelegate delegate = this.preDownloadMobileNetDelegate;
        KProperty<Object>[] kPropertyArr = delegates;
        // Unboxes the Boolean that the delegate returns for slot 2.
        return ((Boolean) delegate.getValue(this, kPropertyArr[2])).booleanValue();
    }

    public final void setPreDownloadWithMobileNet2(boolean enabled) {
        // Boxes the flag and writes it through the same delegate and slot 2 that
        // isPreDownloadWithMobileNet2 reads, keeping the pair in step.
        this.preDownloadMobileNetDelegate.setValue(this, delegates[2], Boolean.valueOf(enabled));
    }

    public final void setProtocolAgreed() {
        // Only ever writes true; no method here sets this key back to false.
        this.mmkv.putBoolean("key_protocol_agree", true);
    }

    /** First run, before consent: the location permission is to be checked once consent is given. */
    public final void initialize() {
        // Uses slot 0 to match needCheckLocationPermissionDelegate. It leaves the
        // hasAlwaysDeniedLocationPermission flag untouched.
        this.needCheckLocationPermissionDelegate.setValue(this, delegates[0], Boolean.TRUE);
    }

    public final void setUpdateProtocolAgreed() {
        // Uses a different key from key_protocol_agree, so agreeing to an updated protocol leaves
        // the first consent flag as it was.
        this.mmkv.putBoolean("key_update_protocol_agree", true);
    }

    @Override
    public String key(String key) {
        // Passes key derivation straight to the KvStore default, unchanged.
        return KvStore.DefaultImpls.key(this, key);
    }
}
