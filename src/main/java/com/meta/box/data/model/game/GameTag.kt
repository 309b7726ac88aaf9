package com.meta.box.data.model.game

import java.io.Serializable

data class GameTag(
    val id: Long = 0,
    val name: String? = null,
) : Serializable
