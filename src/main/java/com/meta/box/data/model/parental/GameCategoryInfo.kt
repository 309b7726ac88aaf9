package com.meta.box.data.model.parental

/**
 * A game tag a parent may lock; lock tells whether it is locked now.
 */
data class GameCategoryInfo(
    val tagId: Long = 0,
    val name: String? = null,
    var lock: Boolean = false,
)
