package com.meta.box.data.model

data class AdAnalyticLocationInfo(
    val lat: Double,
    val lon: Double,
)
