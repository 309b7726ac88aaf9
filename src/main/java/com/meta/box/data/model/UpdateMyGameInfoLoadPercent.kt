/*
 * Pairs a game id with its load percentage, stamped with creation-time epoch milliseconds by
 * default.
 */
package com.meta.box.data.model

data class UpdateMyGameInfoLoadPercent(
    val gameId: Long,
    val loadPercent: Float,
    val updateTime: Long = System.currentTimeMillis()
)
