package com.meta.biz.mgs.data.model.request

data class MgsTeamRequest(val gameId: String, val roomIdFromCp: String)
