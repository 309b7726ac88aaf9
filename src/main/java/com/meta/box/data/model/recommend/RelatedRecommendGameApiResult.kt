/*
 * Holds a page of games related to a source game, with paging state for the next request.
 */
package com.meta.box.data.model.recommend

import com.meta.box.data.model.game.GameInfo
import java.io.Serializable

data class RelatedRecommendGameApiResult(
    val hasRec: Int,
    val nextIndex: Int,
    val isEnd: Boolean,
    val contexts: List<String>?,
    val items: List<GameInfo>,
    // 源头游戏的信息
    val source: GameInfo
) : Serializable
