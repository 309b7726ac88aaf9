package com.meta.biz.mgs.data.model

/**
 * Room command "unit_member_sync": the whole member list of a room.
 */
data class CMDDataUnitMemberListSync(val content: Content? = null) {
    data class Content(
        val unitIdFromCp: String? = null,
        val members: ArrayList<Member>? = null,
    )
}
