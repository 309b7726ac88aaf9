package com.meta.biz.mgs.data.model

/**
 * A player in a game room.
 */
data class Member(
    val openId: String? = null,
    val uuid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int = 0,
)
