package com.meta.box.data.model.pay

/**
 * Body of the balance query; currency 1 is the app's own coin.
 */
data class UserBalanceInfo(val currency: Int = 1)
