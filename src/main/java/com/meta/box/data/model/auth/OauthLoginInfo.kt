package com.meta.box.data.model.auth

import com.meta.box.data.model.MetaUserInfo

/**
 * Reply of every login and bind call: the session token and the account it belongs to.
 */
data class OauthLoginInfo(
    val token: String? = null,
    val myInfo: MetaUserInfo? = null,
)
