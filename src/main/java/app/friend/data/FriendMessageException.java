/*
 * Unchecked friend message error that rejects a null message after construction.
 */
package app.friend.data;

import kotlin.jvm.internal.Intrinsics;

public final class FriendMessageException extends RuntimeException {
    public FriendMessageException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
