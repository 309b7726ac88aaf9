package com.meta.box.data.model.privilege

data class AdBlackGemaInfo(
    val pkgName: String? = null,
    val gid: String? = null,
)
