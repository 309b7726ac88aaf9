package com.meta.box.data.model

enum class NetType {
    Unknown,
    Wifi,
    M2G,
    M3G,
    M4G,
    M5G,
}
