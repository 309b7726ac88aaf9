/*
 * Describes a game video clip by its url, cover image, height and width.
 */
package com.meta.box.data.model.recommend

data class GameVideo(
    val id: String = "",
    val url: String = "",
    val cover: String = "",
    val height: Int = 0,
    val width: Int = 0,
)
