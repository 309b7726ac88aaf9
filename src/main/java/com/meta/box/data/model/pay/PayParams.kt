/*
 * Holds one payment request's order, product and channel fields as a mutable data class, with
 * optional parameter objects for the member, agent-pay and purchase flows.
 */
package com.meta.box.data.model.pay

/**
 * Every property has a default, so the class can be created empty and filled in step by step.
 */
data class PayParams(
    var agentPayVersion: AgentPayVersion = AgentPayVersion.VERSION_V1,
    var payChannelEntity: ArrayList<Int>? = null,
    var orderCode: String? = null,
    var gamePackageName: String? = null,
    var pid: String? = null,
    var pPrice: Int = 0,
    var preferentialPrice: Int = 0,
    var payType: Int = 0,
    var pName: String? = null,
    var pCode: String? = null,
    var pCount: Int = 0,
    var voucherId: String? = null,
    var map: Map<String, String>? = null,
    var cpOrderId: String? = null,
    var cpExtra: String? = null,
    var appkey: String? = null,
    var sdkVersion: String? = null,
    var source: String? = null,
    var payChannel: Int = 0,
    var previousPayChannel: String? = null,
    var memberParams: MemberParams? = null,
    var agentPayV1Params: AgentPayV1Params? = null,
    var agentPayV2Params: AgentPayV2Params? = null,
    var purchasePayParams: InternalPurchasePayParams? = null
) {
    /**
     * Subtracts the discount with no clamping: pPrice 600 and preferentialPrice 100 give 500, and
     * a discount above the price gives a negative value.
     */
    fun getRealPrice(): Int = pPrice - preferentialPrice
}
