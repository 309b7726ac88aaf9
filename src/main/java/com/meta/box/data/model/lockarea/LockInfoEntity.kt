package com.meta.box.data.model.lockarea

/**
 * The stored answer for a lock key: lock is 1 when locked, params its JSON settings.
 */
data class LockInfoEntity(
    val key: String,
    val lock: Int,
    val params: String?,
    var lastRequestTimestamp: Long,
) {
    fun isLock(): Boolean = lock == 1

    companion object {
        val LOCK_DEFAULT = 0
    }
}
