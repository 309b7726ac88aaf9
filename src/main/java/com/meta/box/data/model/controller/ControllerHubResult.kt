package com.meta.box.data.model.controller

data class ControllerHubResult<T>(
    val key: String? = null,
    val results: List<ControllerHubConfig<T>>? = null,
)
