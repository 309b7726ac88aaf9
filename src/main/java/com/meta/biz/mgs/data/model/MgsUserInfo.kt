package com.meta.biz.mgs.data.model

/**
 * The player a game sees after login: openId is per game.
 */
data class MgsUserInfo(
    val openId: String? = null,
    val uuid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val openCode: String? = null,
)
