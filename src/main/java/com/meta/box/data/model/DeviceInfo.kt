package com.meta.box.data.model

data class DeviceInfo(
    val deviceId: String? = null,
    val brand: String? = null,
    val manufacturer: String? = null,
    val model: String? = null,
    val systemVersion: String? = null,
    val buildNumber: String? = null,
    val smid: String? = null,
    val screenWidth: Int = 0,
    val screenHeight: Int = 0,
)
