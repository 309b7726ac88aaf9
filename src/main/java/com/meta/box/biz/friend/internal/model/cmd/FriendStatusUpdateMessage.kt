package com.meta.box.biz.friend.internal.model.cmd

/**
 * Command sent when a friend comes online, starts a game or leaves.
 */
data class FriendStatusUpdateMessage(
    val type: String? = null,
    val userStatusUpdate: FriendStatefulInfo,
)
