package com.meta.box.biz.friend.internal.model

/**
 * The friend service's reply envelope: code 200 means success.
 */
data class ApiResult<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
)
