/*
 * Pairs a game id with the CDN URL recorded for it.
 */
package com.meta.box.data.model

data class UpdateMyGameInfoCdnUrl(
    val gameId: Long,
    val cdnUrl: String
)
