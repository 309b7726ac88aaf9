package com.meta.box.data.model.video

import java.io.Serializable

data class GameTag(
    val id: Long = 0,
    val tag: String? = null,
) : Serializable
