/*
 * Value object describing one toggle: key, name, description, a local and an online value, the
 * allowed choices and the value's Kotlin type. The constructor's mask lets valueType fall back to
 * String. equals and hashCode cover all seven fields, while toString leaves out onlineValue.
 */
package app.dev.model;

import java.util.Arrays;

import app.util.EventHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PandoraToggleBean {
    public final String key;
    public final String name;
    public final String desc;
    public final String localValue;
    public final String onlineValue;
    public final String[] selectArray;
    /**
     * Not final yet used by equals and hashCode, so changing it changes the bean's hash and
     * equality after it is stored.
     */
    public KClass<?> valueType;

    public PandoraToggleBean(String key, String name, String desc, String localValue, String onlineValue,
            String[] selectArray, KClass valueType, int mask) {
        // Only bit 0x40 is read; e.g. mask 0x40 with Integer's KClass still stores String's, and
        // mask 0 stores valueType as given, even null.
        KClass resolvedType;
        // bit 0x40 set: valueType was not given, default to String
        if ((mask & 0x40) != 0) {
            resolvedType = Reflection.getOrCreateKotlinClass(String.class);
        } else {
            resolvedType = valueType;
        }
        this.key = key;
        this.name = name;
        this.desc = desc;
        this.localValue = localValue;
        this.onlineValue = onlineValue;
        this.selectArray = selectArray;
        this.valueType = resolvedType;
    }

    @Override
    public String toString() {
        StringBuilder builder = EventHelper.startBuilder("PandoraToggleBean(key='").append(key).append("', name='")
                .append(name).append("', desc='").append(desc).append("', localValue='").append(localValue)
                .append("', selectArray=");
        // Prints the choices' contents, e.g. [a, b], rather than the array reference.
        String arrayText = Arrays.toString(selectArray);
        return builder.append(arrayText).append(", valueType=").append(valueType).append(')').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PandoraToggleBean)) {
            return false;
        }
        PandoraToggleBean other = (PandoraToggleBean) o;
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(desc, other.desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(localValue, other.localValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(onlineValue, other.onlineValue)) {
            return false;
        }
        // Intrinsics.areEqual falls to the array's own equals, which is identity, so beans holding
        // separate arrays with the same strings are not equal.
        if (!Intrinsics.areEqual(selectArray, other.selectArray)) {
            return false;
        }
        if (!Intrinsics.areEqual(valueType, other.valueType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int keyHash = key.hashCode() * 31;
        int nameHash = EventHelper.hashCombine(name, keyHash, 31);
        int descHash = EventHelper.hashCombine(desc, nameHash, 31);
        int localHash = EventHelper.hashCombine(localValue, descHash, 31);
        // Arrays.hashCode hashes the choices by content, while the string fields go through
        // EventHelper.hashCombine with multiplier 31 between steps.
        int arrayHash = (EventHelper.hashCombine(onlineValue, localHash, 31) + Arrays.hashCode(selectArray)) * 31;
        return valueType.hashCode() + arrayHash;
    }
}
