package com.meta.box.data.model.parental

/**
 * Parental mode of the signed-in account: userProfile is set when it is on.
 */
data class ParentalModelQueryEntity(
    val open: Boolean = false,
    val userProfile: ParentalModelUserProfile? = null,
)
