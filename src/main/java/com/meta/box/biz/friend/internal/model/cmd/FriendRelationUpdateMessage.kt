package com.meta.box.biz.friend.internal.model.cmd

/**
 * Command sent when a friend is added, deleted or changes their profile.
 */
data class FriendRelationUpdateMessage(
    val type: String? = null,
    val userInfoUpdate: FriendRelationInfo? = null,
)
