package com.meta.biz.mgs.data.model.request

data class MgsJoinTeamRequest(val gameId: String, val roomIdFromCp: String, val parentRoomIdFromCp: String?)
