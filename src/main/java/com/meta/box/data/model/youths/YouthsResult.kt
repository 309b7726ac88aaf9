package com.meta.box.data.model.youths

/**
 * The games allowed in youth mode.
 */
data class YouthsResult(
    val dataList: List<Data>? = null,
    val end: Boolean = false,
) {
    data class Data(
        val gameId: Long = 0,
        val packageName: String? = null,
        val displayName: String? = null,
        val iconUrl: String? = null,
    )
}
