package com.meta.biz.mgs.data.model

import java.io.Serializable

/**
 * What a launch or an invitation needs to know about a room.
 */
data class MgsBriefRoomInfo(
    val memberCount: Int = 0,
    val roomIdFromCp: String? = null,
    val roomLimit: Int = 0,
    val roomName: String? = null,
    val roomShowNum: String? = null,
    val roomState: Int = 0,
    val roomTags: List<String>? = null,
) : Serializable
