package com.meta.biz.mgs.data.model

/**
 * The game-room server's reply envelope: code 200 means success.
 */
data class ApiResult<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
)
