package com.meta.biz.mgs.data.model

data class MgsGameShareInfo(
    val gameId: String = "",
    val gameName: String? = null,
    val packageName: String? = null,
    val roomIdFromCp: String? = null,
    val roomShowNum: String? = null,
    val fromUuid: String? = null,
    val fromNickName: String? = null,
    val fromAvatar: String? = null,
)
