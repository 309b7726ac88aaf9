/*
 * Gson TypeToken that captures FriendRelationUpdateMessage as the target type for parsing.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.internal.model.cmd.FriendRelationUpdateMessage;

public final class FriendRelationUpdateMessageType extends com.google.gson.reflect.TypeToken<FriendRelationUpdateMessage> {
}
