package com.meta.biz.mgs.data.model.request

data class MgsLeaveRoomRequest(val gameId: String, val roomIdFromCp: String)
