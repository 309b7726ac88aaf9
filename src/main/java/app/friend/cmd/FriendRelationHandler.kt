/*
 * Passes a relation-update message's user info to FriendBiz, ignoring messages whose
 * userInfoUpdate is null.
 */
package app.friend.cmd

import com.meta.box.biz.friend.FriendBiz
import com.meta.box.biz.friend.internal.model.cmd.FriendRelationUpdateMessage

/**
 * 接收好友关系更新Cmd
 */
private suspend fun FriendRelationHandler(message: FriendRelationUpdateMessage) {
    message.userInfoUpdate?.let {
        FriendBiz.handleUserInfoUpdate(it)
    }
}
