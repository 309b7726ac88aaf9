package com.meta.box.data.model

/**
 * Storage report sent to the space check; sizes are bytes.
 */
data class SpaceManagementBody(
    val sdSize: Long,
    val sdUsedSize: Long,
    val sdFreeSize: Long,
    val deviceName: String?,
    val games: List<SpaceManagementGameSize>?,
    val whole233size: Long,
)
