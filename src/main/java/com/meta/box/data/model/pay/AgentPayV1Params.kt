package com.meta.box.data.model.pay

/**
 * A purchase a game asks for through the first pay protocol; prices are in fen.
 */
data class AgentPayV1Params(
    var pName: String? = null,
    var pCode: String? = null,
    var pCount: Int = 0,
    var pPrice: Int = 0,
    var gamePackageName: String? = null,
)
