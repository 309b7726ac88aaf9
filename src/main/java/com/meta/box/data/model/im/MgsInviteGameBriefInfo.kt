package com.meta.box.data.model.im

data class MgsInviteGameBriefInfo(
    val iconUrl: String?,
    val displayName: String?,
    val gameId: String,
    val packageName: String,
)
