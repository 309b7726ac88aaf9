package com.meta.box.ad.relive.model

/**
 * A server-kept list of games the relive ads skip; value holds it as JSON.
 */
data class GameBlackList(
    val id: Int = 0,
    val value: String? = null,
)
