package com.meta.box.data.model.qrcode

enum class Source {
    Camera,
    Album,
}
