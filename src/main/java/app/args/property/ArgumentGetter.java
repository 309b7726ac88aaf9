/*
 * Holds the two-argument reader that turns a bundle and a key into a value; the Activity and
 * Fragment delegates both use it.
 */
package app.args.property;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ArgumentGetter<T> {

    public final Function2<Bundle, String, T> reader;

    public ArgumentGetter(Function2<? super Bundle, ? super String, ? extends T> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.reader = (Function2<Bundle, String, T>) block;
    }
}
