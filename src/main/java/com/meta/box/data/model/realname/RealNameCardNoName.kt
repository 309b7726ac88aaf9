package com.meta.box.data.model.realname

data class RealNameCardNoName(
    val cardNo: String,
    val realName: String,
    val source: String? = null,
    val scene: String? = null,
)
