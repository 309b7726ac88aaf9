package com.meta.box.data.model.controller

data class NPSConfigParams(
    val url: String? = null,
    val multiple_config: String? = null,
)
