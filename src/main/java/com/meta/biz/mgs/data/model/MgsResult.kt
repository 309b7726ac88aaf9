package com.meta.biz.mgs.data.model

/**
 * A game's message to the host: the calling package and its data.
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
