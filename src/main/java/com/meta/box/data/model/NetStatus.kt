package com.meta.box.data.model

enum class NetStatus {
    Unknown,
    Wifi,
    Mobile,
    Unavailable,
}
