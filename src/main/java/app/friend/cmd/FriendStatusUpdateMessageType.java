/*
 * Gson TypeToken that captures FriendStatusUpdateMessage as the target type for parsing.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.internal.model.cmd.FriendStatusUpdateMessage;

public final class FriendStatusUpdateMessageType extends com.google.gson.reflect.TypeToken<FriendStatusUpdateMessage> {
}
