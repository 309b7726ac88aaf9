package com.meta.box.biz.friend.internal.model.cmd

/**
 * A user whose relation to the signed-in user changed: relation 1 is a friend now, 0 no longer.
 */
data class FriendRelationInfo(
    val uuid: String,
    val name: String? = null,
    val avatar: String? = null,
    val gender: Int = 0,
    val remark: String? = null,
    val metaNumber: String? = null,
    val relation: Int = RELATION_FRIEND,
) {
    companion object {
        const val RELATION_NONE = 0
        const val RELATION_FRIEND = 1
    }
}
