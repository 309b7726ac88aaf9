package com.meta.box.data.model.im

data class MgsChatRoomInfo(
    val chatRoomId: String,
    val isJoin: Boolean,
)
