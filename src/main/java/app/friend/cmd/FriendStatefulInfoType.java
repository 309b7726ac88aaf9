/*
 * Gson TypeToken that captures FriendStatefulInfo as the target type for parsing.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.internal.model.cmd.FriendStatefulInfo;

public final class FriendStatefulInfoType extends com.google.gson.reflect.TypeToken<FriendStatefulInfo> {
}
