package com.meta.box.biz.friend.model

import com.meta.box.biz.friend.internal.model.FriendStatus

/**
 * A friend of the signed-in user: who they are, the remark the user gave them and their online state.
 */
data class FriendInfo(
    val uuid: String,
    val name: String? = null,
    val avatar: String? = null,
    val gender: Int = 0,
    var remark: String? = null,
    val metaNumber: String? = null,
    var status: FriendStatus? = null,
)
