package com.meta.box.data.model.im

import com.meta.box.biz.friend.model.FriendInfo

/**
 * A friend in the game invite list, with whether and when they were last invited.
 */
data class MgsFriendInfo(
    val friendInfo: FriendInfo,
    var clickedInvited: Boolean = false,
    var lastInviteTime: Long = 0,
)
