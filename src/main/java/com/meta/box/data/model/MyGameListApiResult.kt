package com.meta.box.data.model

data class MyGameListApiResult(
    val dataList: List<MyGameInfoEntity>? = null,
    val end: Boolean = false,
    val total: Int = 0,
)
