package app.args.property;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import y.v.d.j;
import y.z.i;

public final class FragmentArgumentDelegate<T> {

    public final ArgumentGetter<T> getter;

    public FragmentArgumentDelegate(ArgumentGetter<T> getter) {
        j.e(getter, "getter");
        this.getter = getter;
    }

    public T getValue(Fragment any, i<?> property) {
        j.e(any, "thisRef");
        j.e(property, "property");
        ArgumentGetter<T> currentGetter = getter;
        // A fragment without arguments passes a null bundle; the property name is the key.
        Bundle bundle = any.getArguments();
        String propertyName = property.getName();
        return currentGetter.reader.invoke(bundle, propertyName);
    }
}
