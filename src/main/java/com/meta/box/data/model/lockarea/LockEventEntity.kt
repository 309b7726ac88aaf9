package com.meta.box.data.model.lockarea

/**
 * How long (cd, ms) a lock key stays fresh after a request made at the given event.
 */
data class LockEventEntity(
    val key: String,
    val event: String,
    var cd: Long,
)
