package com.meta.box.data.model.im

import com.meta.biz.mgs.data.model.MgsBriefRoomInfo

/**
 * A game room invitation sent to another user.
 */
data class MgsGameInviteEventInfo(
    val roomInfo: MgsBriefRoomInfo,
    val gameInfo: MgsInviteGameBriefInfo,
    val otherUuid: String,
)
