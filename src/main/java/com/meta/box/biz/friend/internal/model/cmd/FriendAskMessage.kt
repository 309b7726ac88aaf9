package com.meta.box.biz.friend.internal.model.cmd

/**
 * Command sent when a friend request arrives.
 */
data class FriendAskMessage(
    val type: String? = null,
    val unreadAskCount: UnreadAskCount = UnreadAskCount(),
)
