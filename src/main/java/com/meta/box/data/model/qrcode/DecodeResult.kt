package com.meta.box.data.model.qrcode

import com.google.zxing.Result

data class DecodeResult(
    val result: Result,
    val source: Source,
)
