/*
 * Checked exception whose message must be non-null; the check runs after the superclass
 * constructor.
 */
package app.web.jsbridge;

import kotlin.jvm.internal.Intrinsics;

public final class JsBridgeException extends Exception {
    public JsBridgeException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
