/*
 * Reads a property's value for an Activity by passing the launch Intent's extras and the
 * property's name to the ArgumentGetter's reader, which returns the value.
 */
package app.args.property;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ActivityArgumentDelegate<T> {

    public final ArgumentGetter<T> getter;

    public ActivityArgumentDelegate(ArgumentGetter<T> getter) {
        Intrinsics.checkNotNullParameter(getter, "getter");
        this.getter = getter;
    }

    public T getValue(Activity any, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(any, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        ArgumentGetter<T> currentGetter = getter;
        Intent intent = any.getIntent();
        // With no Intent the reader receives a null bundle and must handle it.
        Bundle bundle = intent == null ? null : intent.getExtras();
        String propertyName = property.getName();
        return currentGetter.reader.invoke(bundle, propertyName);
    }
}
