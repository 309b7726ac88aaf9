/*
 * Pairs a hit flag with the YouthsLimitInfo limit values it carries.
 */
package com.meta.box.data.model

data class YouthsLimitResult(
    var hit: Boolean,
    var data: YouthsLimitInfo
)
