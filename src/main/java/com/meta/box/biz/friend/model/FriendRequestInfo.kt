package com.meta.box.biz.friend.model

/**
 * A request to become friends sent to the signed-in user; status 0 is pending, 1 agreed, 2 denied.
 */
data class FriendRequestInfo(
    val uuid: String,
    val name: String? = null,
    val avatar: String? = null,
    val reason: String? = null,
    var status: Int = 0,
    val createTime: Long = 0,
)
