package com.meta.box.data.model.mgs

/**
 * A game's feature call as the host receives it: the calling package and its data.
 */
data class MgsResult<T>(
    val packageName: String? = null,
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
) {
    val isSuccess: Boolean
        get() = code == 200
}
