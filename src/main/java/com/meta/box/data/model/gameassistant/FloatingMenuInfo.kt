package com.meta.box.data.model.gameassistant

/**
 * An entry of the in-game assistant menu; type is one of FloatingMenuType's values.
 */
data class FloatingMenuInfo(
    val type: Int = 0,
    val title: String? = null,
    val iconUrl: String? = null,
    val jumpUrl: String? = null,
)
