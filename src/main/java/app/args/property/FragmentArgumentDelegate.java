/*
 * Reads a property's value for a Fragment by passing its arguments bundle and the property's name
 * to the ArgumentGetter's reader.
 */
package app.args.property;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FragmentArgumentDelegate<T> {

    public final ArgumentGetter<T> getter;

    public FragmentArgumentDelegate(ArgumentGetter<T> getter) {
        Intrinsics.checkNotNullParameter(getter, "getter");
        this.getter = getter;
    }

    public T getValue(Fragment any, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(any, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        ArgumentGetter<T> currentGetter = getter;
        // A Fragment without arguments gives a null bundle, which the reader receives as is.
        Bundle bundle = any.getArguments();
        String propertyName = property.getName();
        return currentGetter.reader.invoke(bundle, propertyName);
    }
}
