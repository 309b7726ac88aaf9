package com.meta.box.data.model.event

data class UserBalanceUpdateEvent(val leCoinNum: Long)
