package com.meta.biz.mgs.data.model

/**
 * Room command "unit_member_update": one player joined ("Join") or left ("Leave").
 */
data class CMDDataUnitMemberUpdate(val content: Content? = null) {
    data class Content(
        val unitIdFromCp: String? = null,
        val operateType: String? = null,
        val openUserInfoVO: Member? = null,
    )
}
