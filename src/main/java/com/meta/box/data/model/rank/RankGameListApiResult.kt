package com.meta.box.data.model.rank

import com.meta.box.data.model.game.GameInfo

data class RankGameListApiResult(
    val dataList: List<GameInfo>? = null,
    val end: Boolean = false,
)
