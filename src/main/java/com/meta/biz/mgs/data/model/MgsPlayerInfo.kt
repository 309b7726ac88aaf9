package com.meta.biz.mgs.data.model

/**
 * A player's card: who they are and how they relate to the viewer (friendRelation 1 means the
 * viewer's friend request is already sent).
 */
data class MgsPlayerInfo(
    val openId: String? = null,
    val uuid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val signature: String? = null,
    val metaNumber: String? = null,
    val gender: Int = 0,
    val visitor: Boolean = false,
    val isFriend: Boolean = false,
    val friendRelation: Int = 0,
) {
    fun playerIsBoy(): Boolean = gender == 1

    fun playerIsGirl(): Boolean = gender == 2

    fun canApplyForFriend(): Boolean = !visitor && !isFriend && friendRelation != 1
}
