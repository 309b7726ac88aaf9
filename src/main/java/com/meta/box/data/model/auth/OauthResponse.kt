package com.meta.box.data.model.auth

/**
 * What a third-party sign-in hands back: type 1 is QQ (response is its JSON reply), type 2 is
 * WeChat (response is the auth code).
 */
data class OauthResponse(
    val type: Int,
    val response: String?,
) {
    companion object {
        const val TYPE_QQ = 1
        const val TYPE_WX = 2
    }
}
