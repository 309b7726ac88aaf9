package app.friend.data;

import y.v.d.Intrinsics;

public final class FriendMessageException extends RuntimeException {
    /**
     * The message must not be null; it goes to RuntimeException unchanged.
     */
    public FriendMessageException(String str) {
        super(str);
        Intrinsics.e(str, "message");
    }
}
