package com.meta.box.data.base

/**
 * The server's reply envelope: code 200 means success, message explains a failure.
 */
data class ApiResult<out T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
)
