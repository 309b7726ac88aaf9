package com.meta.box.data.model

/**
 * A failed API call as the monitor counts it: by URL, and by HTTP code or timeout.
 */
sealed class ApiErrorInfo {
    abstract val url: String
}

data class ApiErrorCode(override val url: String, val code: Int) : ApiErrorInfo()

data class ApiErrorTimeout(override val url: String) : ApiErrorInfo()
