package com.meta.box.data.model

data class AdAnalyticDeviceInfo(
    val device_id: String,
    val brand: String,
    val manufacturer: String,
    val model: String,
    val device: String,
    val build_id: String,
    val product: String,
    val os: String,
    val os_version: String,
    val build_number: String,
    val smid: String,
    val display_name: String,
    val density: Int,
    val density_dpi: Int,
    val screen_height: Int,
    val screen_width: Int,
)
