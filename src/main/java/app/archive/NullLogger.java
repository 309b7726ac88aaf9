/*
 * Logger2 that discards every message; each method only checks that its argument array is not
 * null, and the Kotlin intrinsic throws if it is.
 */
package app.archive;

import kotlin.jvm.internal.Intrinsics;

public final class NullLogger implements Logger2 {
    @Override
    public void logElapsed(long start, Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
    }
    @Override
    public void logError(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
    }
    @Override
    public void logInfo(Object... objects) {
        Intrinsics.checkNotNullParameter(objects,"args");
    }
}
