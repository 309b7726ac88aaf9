package com.meta.box.data.model.pay

data class AliPayInfoBean(val aliPayParam: String? = null)
