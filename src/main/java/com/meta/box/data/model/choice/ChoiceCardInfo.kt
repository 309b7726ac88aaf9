package com.meta.box.data.model.choice

import com.meta.box.data.model.game.GameInfo

/**
 * A card of the editors' choice tab: a titled group of games shown big or small by cardType.
 */
data class ChoiceCardInfo(
    val cardId: String? = null,
    val cardName: String? = null,
    val cardType: Int = 0,
    val gameList: MutableList<GameInfo>? = null,
)
