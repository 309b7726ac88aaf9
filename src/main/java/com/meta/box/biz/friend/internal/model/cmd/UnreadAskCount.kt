package com.meta.box.biz.friend.internal.model.cmd

/**
 * How many friend requests the signed-in user has not read yet.
 */
data class UnreadAskCount(val count: Int = 0)
