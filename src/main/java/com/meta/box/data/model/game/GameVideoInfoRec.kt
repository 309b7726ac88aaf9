package com.meta.box.data.model.game

import java.io.Serializable

/**
 * The video a recommendation shows for a game.
 */
data class GameVideoInfoRec(
    val videoUrl: String? = null,
    val cover: String? = null,
    val width: Int = 0,
    val height: Int = 0,
) : Serializable
