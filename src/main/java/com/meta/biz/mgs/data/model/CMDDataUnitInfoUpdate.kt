package com.meta.biz.mgs.data.model

/**
 * Room command "unit_info_update": the room's new state.
 */
data class CMDDataUnitInfoUpdate(val content: Content? = null) {
    data class Content(
        val unitIdFromCp: String? = null,
        val state: Int? = null,
    )
}
