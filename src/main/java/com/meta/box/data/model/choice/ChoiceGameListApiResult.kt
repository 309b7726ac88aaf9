package com.meta.box.data.model.choice

import com.meta.box.data.model.game.GameInfo

data class ChoiceGameListApiResult(
    val dataList: List<GameInfo>? = null,
    val end: Boolean = false,
)
