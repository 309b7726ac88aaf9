package com.meta.box.data.model.pay

/**
 * An in-game purchase paid from the user's balance: price and optional discount price in fen,
 * then the discount and balance the server reports before the dialog shows.
 */
data class InternalPurchasePayParams(
    val pid: String?,
    val pPrice: Int,
    val pName: String?,
    val discountPrice: Int?,
) {
    var gamePackageName: String? = null
    var discountResult: PaymentDiscountResult? = null
    var userBalanceCount: Long = 0

    fun getRealPrice(): Int = discountPrice ?: pPrice
}
