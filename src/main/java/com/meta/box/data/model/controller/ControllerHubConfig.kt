package com.meta.box.data.model.controller

/**
 * One rule of a control key: isHit is 1 when the rule applies to this user, params its settings.
 */
data class ControllerHubConfig<T>(
    val isHit: Int = 0,
    val params: T? = null,
)
