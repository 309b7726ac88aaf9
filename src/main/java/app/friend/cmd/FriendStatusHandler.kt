/*
 * Forwards the user status update carried by a status-update message to FriendBiz for handling.
 */
package app.friend.cmd

import com.meta.box.biz.friend.FriendBiz
import com.meta.box.biz.friend.internal.model.cmd.FriendStatusUpdateMessage

/**
 * 接收好友状态更新Cmd
 */
private suspend fun FriendStatusHandler(message: FriendStatusUpdateMessage) {
    FriendBiz.handleUserStatusUpdate(message.userStatusUpdate)
}
