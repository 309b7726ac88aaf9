/*
 * Login result for a visitor; every field defaults to null when absent.
 */
package com.meta.box.data.model

data class VisitorInfoApiResult(
    val token: String? = null,
    val uuid: String? = null,
    val myInfo: MetaUserInfo? = null
)
