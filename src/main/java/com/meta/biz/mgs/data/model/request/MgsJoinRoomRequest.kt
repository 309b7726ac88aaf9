package com.meta.biz.mgs.data.model.request

data class MgsJoinRoomRequest(val gameId: String, val roomIdFromCp: String, val roomName: String?, val roomLimit: Int)
