/*
 * Gson TypeToken that captures FriendRelationInfo as the target type for parsing.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.internal.model.cmd.FriendRelationInfo;

public final class FriendRelationInfoType extends com.google.gson.reflect.TypeToken<FriendRelationInfo> {
}
