package com.meta.box.data.model.feedback

data class FeedbackRequest(
    val gameId: String?,
    val type: String?,
    val content: String,
    val contact: String?,
    val imageUrls: List<String>?,
)
