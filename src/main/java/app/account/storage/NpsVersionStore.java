/*
 * Keeps the last NPS version number as an int in MMKV under a fixed key, through one property
 * delegate paired with one property reference. The static block builds the reference, and the
 * constructor picks an int accessor and wraps it with the key in the delegate. The store reports
 * the name "meta", as the other KvStore classes here do.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NpsVersionStore implements KvStore {
    public static final KProperty<Object>[] $$delegatedProperties;
    public final MMKV mmkv;
    public final MmkvPropertyDelegate lastNpsVersionDelegate;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NpsVersionStore.class), "lastNPSVersion", "getLastNPSVersion()I");
        Reflection.property1(property);

        kPropertyArr[0] = property;
        $$delegatedProperties = kPropertyArr;
    }

    public NpsVersionStore(MMKV mmkv2) {
        Intrinsics.checkNotNullParameter(mmkv2, "mmkv");
        this.mmkv = mmkv2;
        // Despite its name, this holds the storage key handed to the delegate, not a default
        // value.
        String defValue = "key_nps_last_version";
        // The real default, 0.
        Integer defValue2 = 0;
        MMKV mmkv3 = getMmkv();
        // Integer.class matches the first test, so an IntPref with default 0 is chosen. The null
        // guard would also give 0.
        TypedPref pref = Intrinsics.areEqual(Integer.class, Integer.class) ? new IntPref(mmkv3, defValue2 != null ? defValue2.intValue() : 0) : (Intrinsics.areEqual(Integer.class, Long.class) ? new LongMmkvPreference(mmkv3, (Object) defValue2 instanceof Long ? ((Long) (Object) defValue2).longValue() : 0L) : (Intrinsics.areEqual(Integer.class, Boolean.class) ? new MmkvBooleanValue(mmkv3, (Object) defValue2 instanceof Boolean ? ((Boolean) (Object) defValue2).booleanValue() : false) : (Intrinsics.areEqual(Integer.class, Float.class) ? new FloatPref(mmkv3, (Object) defValue2 instanceof Float ? ((Float) (Object) defValue2).floatValue() : 0.0f) : (Intrinsics.areEqual(Integer.class, String.class) ? new StringPref(mmkv3, (Object) defValue2 instanceof String ? (String) (Object) defValue2 : null) : (Intrinsics.areEqual(Integer.class, Set.class) ? new StringSetPref(mmkv3, (Object) defValue2 instanceof Set ? (Set) (Object) defValue2 : null) : (Intrinsics.areEqual(Integer.class, byte[].class) ? new ByteArrayStore(mmkv3, (Object) defValue2 instanceof byte[] ? (byte[]) (Object) defValue2 : null) : new ObjectPref(Integer.class, mmkv3, defValue2)))))));
        // Key first and accessor second, the same argument order as the MgsConfigStore delegate.
        this.lastNpsVersionDelegate = new MmkvPropertyDelegate(defValue, pref);
    }

    @Override
    public String getName() {
        KvStore.DefaultImpls.getName(this);
        // The default name is thrown away and "meta" is always returned.
        return "meta";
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
