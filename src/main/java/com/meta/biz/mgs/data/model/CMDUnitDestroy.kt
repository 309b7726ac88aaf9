package com.meta.biz.mgs.data.model

/**
 * Room command "unit_destroy": the room is gone.
 */
data class CMDUnitDestroy(val content: Content? = null) {
    data class Content(val unitIdFromCp: String? = null)
}
