/*
 * Immutable record of one account change: amount, event time, id and reason.
 */
package com.zalvovan.ant.model.gold

data class AccountDetailItem(
    // 金额/现金
    val amount: Long,
    // 事件时间
    val eventTime: String,
    // id
    val id: Long,
    // 变化理由
    val reason: String
) {
    /**
     * No field of the item holds these currency codes.
     */
    companion object {
        // 钻石
        const val CURRENCY_TYPE_GOLD = 0
        // 现金
        const val CURRENCY_TYPE_CASH = 1
    }
}
