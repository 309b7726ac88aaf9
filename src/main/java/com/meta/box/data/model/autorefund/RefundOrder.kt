package com.meta.box.data.model.autorefund

/**
 * A paid order not delivered in game, as customer service is told about it.
 */
data class RefundOrder(
    val gameId: String,
    val gameName: String,
    val orderNo: String,
    val price: String,
    val createTime: String,
    val payType: String,
    val roleId: String,
) {
    /**
     * One line per field, in the order an agent reads them.
     */
    fun getOrderInfoForKf(): String =
        "游戏ID：$gameId\n游戏名称：$gameName\n订单号：$orderNo\n金额：$price\n下单时间：$createTime\n支付方式：$payType\n角色ID：$roleId"
}
