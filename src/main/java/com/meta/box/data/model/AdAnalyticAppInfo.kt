package com.meta.box.data.model

data class AdAnalyticAppInfo(
    val channel: String,
    val application: String,
    val application_uuid: String,
    val meta_version_code: Int,
    val meta_version_name: String,
)
