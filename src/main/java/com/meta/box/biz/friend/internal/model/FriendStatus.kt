package com.meta.box.biz.friend.internal.model

/**
 * A friend's presence as the friend service reports it: status 0 offline, 1 online, 2 playing the game named.
 */
data class FriendStatus(
    val status: Int = STATUS_OFFLINE,
    val gameId: String? = null,
    val gameName: String? = null,
    val packageName: String? = null,
    val updateTime: Long = 0,
)

const val STATUS_OFFLINE = 0
const val STATUS_ONLINE = 1
const val STATUS_PLAYING = 2

/**
 * The state the app shows: 1 online, 2 playing, 0 offline for anything else.
 */
fun FriendStatus.toLocalStatus(): Int = when (status) {
    STATUS_ONLINE -> STATUS_ONLINE
    STATUS_PLAYING -> STATUS_PLAYING
    else -> STATUS_OFFLINE
}

/**
 * Order of friends in an invite list: online first, then playing, then offline.
 */
fun toInviteStatus(status: FriendStatus?): Int = when (status?.toLocalStatus()) {
    STATUS_ONLINE -> 0
    STATUS_PLAYING -> 1
    else -> 2
}
