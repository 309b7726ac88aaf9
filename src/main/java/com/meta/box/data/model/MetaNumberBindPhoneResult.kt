package com.meta.box.data.model

data class MetaNumberBindPhoneResult(
    val bindPhone: Boolean? = null,
    val phoneNumber: String? = null,
)
