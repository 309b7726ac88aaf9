/*
 * Joins any number of values with commas behind a fixed prefix and logs the result through Timber,
 * at debug level for info and at error level for warn.
 */
package app.env;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public final class PluginLog {

    public static final void info(Object... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Object[] args = {"META-VERSE::", ArraysKt.joinToString(params, ", ", "", "", -1, "...", null)};
        timber.log.Timber.d("%s %s", args);
    }

    public static final void warn(Object... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Object[] args = {"META-VERSE::", ArraysKt.joinToString(params, ", ", "", "", -1, "...", null)};
        timber.log.Timber.e("%s %s", args);
    }
}
