/*
 * Models one withdrawal record, whose helpers report failure or success only when orderId is
 * positive and orderStatus matches the corresponding companion constant.
 */
package com.zalvovan.ant.model.withdraw

/**
 * 提现记录
 */
data class WithdrawRecordItem(
    val cashAmount: Long,
    /** 展示用 */
    val cashAmountShow: String?,
    val createTime: String?,
    val createTimeShow: String?,
    val orderId: Long,
    val orderStatus: Int,
    val orderStatusShow: String?,
    val subTitle: String?,
    val title: String?,
    val usePayType: Int,
    val finalStatusTips: String?
) {

    /** 提现失败 */
    fun withdrawFailed(): Boolean = orderId > 0L
            && orderStatus == ORDER_STATE_FAILED

    /** 提现成功 */
    fun withdrawSuccess(): Boolean = orderId > 0L
            && orderStatus == ORDER_STATE_SUCCESS

    /**
     * Codes for orderStatus, of which the helpers read only 5 and 6, so orderId 0 with status 6
     * counts as neither success nor failure.
     */
    companion object {
        /** 创建 */
        const val ORDER_STATE_CREATE = 1
        /** 审核中 */
        const val ORDER_STATE_CHECK = 2
        /** 支付中 */
        const val ORDER_STATE_PAY = 3
        /** 已退回 */
        const val ORDER_STATE_RETURN = 4
        /** 支付失败 */
        const val ORDER_STATE_FAILED = 5
        /** 支付成功 */
        const val ORDER_STATE_SUCCESS = 6
    }

}
