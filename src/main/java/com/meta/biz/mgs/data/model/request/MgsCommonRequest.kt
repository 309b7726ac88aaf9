package com.meta.biz.mgs.data.model.request

data class MgsCommonRequest(val gameId: String, val openCode: String?)
