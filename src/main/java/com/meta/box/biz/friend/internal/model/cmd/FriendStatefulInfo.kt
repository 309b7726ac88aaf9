package com.meta.box.biz.friend.internal.model.cmd

import com.meta.box.biz.friend.internal.model.FriendStatus

/**
 * A friend's new presence.
 */
data class FriendStatefulInfo(
    val uuid: String,
    val status: FriendStatus? = null,
)
