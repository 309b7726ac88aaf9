package com.meta.box.data.model.search

/**
 * A search result row: the game, the name as shown, and the tag word that matched.
 */
data class SearchGameDisplayInfo(
    val gameInfo: SearchGameInfo,
    val displayName: String? = gameInfo.displayName,
    val displayTag: String? = null,
)
