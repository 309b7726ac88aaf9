package com.meta.biz.mgs.data.model

/**
 * A player in a game room; relation "1" once the viewer has asked them to be a friend.
 */
data class Member(
    val openId: String = "",
    val uuid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int = 0,
    var relation: String? = null,
)
