package com.meta.box.data.model.lockarea

data class LockAreaRequestBody(
    val keys: Array<String>,
    val latitude: String,
    val longitude: String,
    val uuid: String?,
)
