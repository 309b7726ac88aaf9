package com.meta.box.data.model

data class AdAnalyticNetInfo(
    val ip: String,
    val mac: String,
    val nettype: Int,
    val imsi: String,
    val carrier: String,
)
