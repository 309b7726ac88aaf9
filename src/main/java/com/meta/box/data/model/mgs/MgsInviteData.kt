package com.meta.box.data.model.mgs

/**
 * An invitation to a game room received from a friend.
 */
data class MgsInviteData(
    val gameId: Long = 0,
    val packageName: String = "",
    val roomIdFromCp: String? = null,
    val uuid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val inviteText: String? = null,
)
