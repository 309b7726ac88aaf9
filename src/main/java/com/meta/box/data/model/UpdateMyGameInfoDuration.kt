/*
 * Pairs a game id with a duration value recorded for it.
 */
package com.meta.box.data.model

data class UpdateMyGameInfoDuration(
    val gameId: Long,
    val duration: Long
)
