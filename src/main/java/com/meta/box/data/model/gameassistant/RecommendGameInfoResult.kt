package com.meta.box.data.model.gameassistant

import com.meta.box.data.model.game.GameInfo

data class RecommendGameInfoResult(val dataList: List<GameInfo>? = null)
