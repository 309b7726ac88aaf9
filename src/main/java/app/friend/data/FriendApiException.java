/*
 * Unchecked friend API error: either a message with no cause, or a cause with fixed text.
 */
package app.friend.data;

public final class FriendApiException extends RuntimeException {
    public FriendApiException(String str) {
        super(str, null);
    }

    public FriendApiException(Throwable th) {
        super("Error message is not available", th);
    }
}
