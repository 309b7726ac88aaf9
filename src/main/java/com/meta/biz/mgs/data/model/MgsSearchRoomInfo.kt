package com.meta.biz.mgs.data.model

data class MgsSearchRoomInfo(
    val gameId: String? = null,
    val packageName: String? = null,
    val roomInfo: MgsBriefRoomInfo? = null,
)
