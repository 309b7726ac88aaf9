package com.meta.box.data.model.parental

/**
 * One page of the games a parent may lock, with whether each is locked.
 */
data class GameManagerSearchHistoryListInfo(
    val dataList: List<GameManagerSearchHistoryInfo>? = null,
    val end: Boolean = false,
) {
    data class GameManagerSearchHistoryInfo(
        val gameId: Long = 0,
        val packageName: String? = null,
        val displayName: String? = null,
        val iconUrl: String? = null,
        var lock: Boolean = false,
    )
}
