package com.meta.box.data.model.video

import java.io.Serializable

/**
 * A video of the video feed and the game it shows.
 */
data class VideoItem(
    val videoId: String? = null,
    val videoUrl: String? = null,
    val cover: String? = null,
    val title: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val game: GameInfo? = null,
) : Serializable
