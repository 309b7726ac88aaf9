package com.meta.box.data.model

data class FeedbackGroupInfo(
    val promptInfo: String? = null,
    val groupNumber: String? = null,
)
