package com.meta.box.data.model

/**
 * The server's record of the last login: loginType is one of the LoginType values, and account or
 * phone is set for those two kinds.
 */
data class LastLoginInfo(
    val loginType: String? = null,
    val account: String? = null,
    val phone: String? = null,
)
