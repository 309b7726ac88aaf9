package com.meta.biz.mgs.data.model.request

data class MgsFriendRequest(val gameId: String, val openIdList: List<String>)
