package com.meta.box.data.model.pay

/**
 * A purchase a game asks for through the second pay protocol (parsed from its JSON); price is in
 * fen.
 */
data class AgentPayV2Params(
    var gamePackageName: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
    val price: Int = 0,
    val cpOrderId: String? = null,
    val cpExtra: String? = null,
    val apiKey: String? = null,
    val sdkVersion: String? = null,
    val source: String? = null,
)
