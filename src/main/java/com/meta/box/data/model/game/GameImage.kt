/*
 * A Serializable image record whose fields default to empty or zero.
 */
package com.meta.box.data.model.game

import java.io.Serializable

data class GameImage(
    val id: String = "",
    val url: String = "",
    val height: Int = 0,
    val width: Int = 0
) : Serializable
