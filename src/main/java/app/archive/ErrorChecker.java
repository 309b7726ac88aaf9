/*
 * Base class whose check throws a RuntimeException with the message only while AppState.debug is
 * set, and otherwise returns silently.
 */
package app.archive;

import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorChecker {
    public final void check(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        if (!AppState.debug) {
            return;
        }
        throw new RuntimeException(str);
    }
}
