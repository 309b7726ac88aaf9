package com.meta.box.data.model.privilege

data class UserBalance(val leCoinNum: String? = null)
