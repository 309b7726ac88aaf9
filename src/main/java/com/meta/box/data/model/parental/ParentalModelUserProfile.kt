package com.meta.box.data.model.parental

import java.io.Serializable

/**
 * The account whose parental mode is on, as the parental login dialog shows it.
 */
data class ParentalModelUserProfile(
    val uuid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val metaNumber: String? = null,
) : Serializable
