package com.meta.box.data.model.search

import com.meta.box.data.model.game.GameInfo

/**
 * A game found by search: a game card plus the category it was found under and its description.
 */
class SearchGameInfo(
    id: Long = 0,
    packageName: String? = null,
    cdnUrl: String? = null,
    iconUrl: String? = null,
    displayName: String? = null,
    iconId: String? = null,
    val categoryId: Int = 0,
    val description: String? = null,
) : GameInfo(id, packageName, cdnUrl, iconUrl, displayName, iconId)
