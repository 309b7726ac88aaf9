package com.meta.box.data.model.controller

data class YouthLimitConfigParams(val limitTime: Int = 0)
