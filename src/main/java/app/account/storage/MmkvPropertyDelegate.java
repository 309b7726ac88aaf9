/*
 * Kotlin property delegate that binds a property of a KvStore to one storage key and forwards each
 * get and set to a TypedPref, so the property itself holds no value. The key is resolved again on
 * every access, so one delegate can serve the same property on different stores.
 */
package app.account.storage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class MmkvPropertyDelegate<T> implements ReadWriteProperty<KvStore, T> {
    public final TypedPref<T> getterAndSetter;
    public final String key;

    /**
     * key may be null, in which case resolveKey falls back on each access rather than once here.
     */
    public MmkvPropertyDelegate(String key, TypedPref getterAndSetter) {
        Intrinsics.checkNotNullParameter(getterAndSetter, "getterAndSetter");
        this.key = key;
        this.getterAndSetter = getterAndSetter;
    }

    // Without an explicit key, the key is derived from the property name.
    public final String resolveKey(KvStore thisRef, KProperty<?> property) {
        String key = this.key;
        return (key == null || key.length() == 0) ? thisRef.key(property.getName()) : this.key;
    }

    @Override
    public T getValue(KvStore thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return (T) this.getterAndSetter.read(resolveKey(thisRef, property));
    }

    @Override
    public void setValue(KvStore thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        this.getterAndSetter.write(resolveKey(thisRef, property), value);
    }
}
