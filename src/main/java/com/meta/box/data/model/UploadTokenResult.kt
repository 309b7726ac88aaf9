package com.meta.box.data.model

/**
 * A server-made OSS signature for one upload, with the date it was made for.
 */
data class UploadTokenResult(
    val date: String? = null,
    val signature: String? = null,
)
