package com.meta.biz.mgs.data.model

data class MgsRoomInviteRequestBody(
    val roomIdFromCp: String,
    val openId: String,
    val reason: String,
    val content: String,
)
