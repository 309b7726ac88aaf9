/*
 * Forwards the unread friend-request count carried by an incoming message to FriendBiz.
 */
package app.friend.cmd

import com.meta.box.biz.friend.FriendBiz
import com.meta.box.biz.friend.internal.model.cmd.FriendAskMessage

/**
 * 接收有未读的好友申请Cmd
 */
private suspend fun FriendAskHandler(message: FriendAskMessage) {
    FriendBiz.handleUnreadAskCount(message.unreadAskCount)
}
