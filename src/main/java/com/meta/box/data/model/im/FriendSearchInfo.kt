package com.meta.box.data.model.im

/**
 * A user found by the friend search, with whether they are already a friend and the game they
 * played last.
 */
data class FriendSearchInfo(
    val uuid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val metaNumber: String? = null,
    val lastPlayGameName: String? = null,
    val bothFriend: Boolean = false,
    val isSelf: Boolean = false,
) {
    val displayName: String
        get() = nickname.orEmpty()

    val displayMetaNumber: String
        get() = metaNumber.orEmpty()
}
