package com.meta.box.data.model.lockarea

/**
 * The server's answer to a lock query: a result per key, and the permissions it wants checked.
 */
data class LockData(
    val results: List<LockResult> = emptyList(),
    val permissions: List<String> = emptyList(),
) {
    data class LockResult(
        val key: String,
        val isHit: Int = 0,
        val params: String? = null,
        val cds: List<LockCd> = emptyList(),
    )

    data class LockCd(
        val event: String,
        val cd: Long = 0,
    )
}
