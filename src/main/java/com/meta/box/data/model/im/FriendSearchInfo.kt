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
    var isSelf: Boolean = false,
) {
    /** The nickname as the list shows it; the search sets it with the keyword highlighted. */
    var displayName: CharSequence? = null
        get() = field ?: nickname.orEmpty()

    /** A friend request went to this user from the search. */
    var applied: Boolean = false

    /** The 233 number as the list shows it; the search sets it labelled, highlighted on an exact match. */
    var displayMetaNumber: CharSequence? = null
        get() = field ?: metaNumber.orEmpty()
}
