package com.meta.box.data.model.game

data class RatingResult(
    val gameId: Long = 0,
    val rating: Float = 0f,
    val ratingCount: Long = 0,
    val myRating: Int = 0,
)
