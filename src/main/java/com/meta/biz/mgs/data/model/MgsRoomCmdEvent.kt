package com.meta.biz.mgs.data.model

/**
 * A room command pushed over IM: type names it (unit_member_sync, unit_destroy, ...), json holds it.
 */
data class MgsRoomCmdEvent(
    val type: String?,
    val json: String?,
)
