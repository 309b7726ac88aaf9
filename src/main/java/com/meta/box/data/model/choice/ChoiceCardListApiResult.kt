package com.meta.box.data.model.choice

data class ChoiceCardListApiResult(
    val dataList: List<ChoiceCardInfo>? = null,
    val end: Boolean = false,
)
