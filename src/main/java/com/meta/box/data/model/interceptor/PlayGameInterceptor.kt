package com.meta.box.data.model.interceptor

import app.interceptor.GameInterceptor

/**
 * A registered game-launch interceptor: lower priority values run first.
 */
data class PlayGameInterceptor(
    val interceptor: GameInterceptor,
    val priority: Int,
    val name: String,
)
