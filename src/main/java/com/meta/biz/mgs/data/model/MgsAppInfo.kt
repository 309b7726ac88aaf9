package com.meta.biz.mgs.data.model

data class MgsAppInfo(
    val apiKey: String,
    val packageName: String,
    val sdkVersion: String?,
)
