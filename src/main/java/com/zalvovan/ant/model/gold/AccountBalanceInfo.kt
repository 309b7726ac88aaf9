/*
 * Mutable gold and cash balances, both zero until set.
 */
package com.zalvovan.ant.model.gold

data class AccountBalanceInfo(
    /**钻石余额*/
    var goldBalance: Long = 0L,
    /**现金余额*/
    var cashBalance: Float = 0.00f,
)
