/*
 * Gson TypeToken that captures FriendAskMessage as the target type for parsing.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.internal.model.cmd.FriendAskMessage;

public final class FriendAskMessageType extends com.google.gson.reflect.TypeToken<FriendAskMessage> {
}
