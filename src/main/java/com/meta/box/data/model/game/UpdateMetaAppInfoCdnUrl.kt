package com.meta.box.data.model.game

/**
 * Partial entity for updating the CDN URL of one row of meta_app.
 */
data class UpdateMetaAppInfoCdnUrl(
    val id: Long,
    val cdnUrl: String?,
)
