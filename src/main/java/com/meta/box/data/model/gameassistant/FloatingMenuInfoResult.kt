package com.meta.box.data.model.gameassistant

data class FloatingMenuInfoResult(val dataList: List<FloatingMenuInfo>? = null)
