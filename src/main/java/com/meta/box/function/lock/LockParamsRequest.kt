package com.meta.box.function.lock

/**
 * Body of lock/v1/common/query: the lock key asked about and the install channel.
 */
data class LockParamsRequest(
    val key: String,
    val channelId: String? = null,
)
