package com.meta.box.data.model.mgs

data class MGSMessageExtra(
    val imUser: MgsImUser? = null,
    val content: String? = null,
    val messageType: String? = null,
) {
    companion object {
        val TYPE_TEXT_MESSAGE = "text"
        val TYPE_JOIN_ROOM = "joinRoom"
        val TYPE_LEAVE_ROOM = "leaveRoom"
        val TYPE_INFORMATION = "information"
    }
}
