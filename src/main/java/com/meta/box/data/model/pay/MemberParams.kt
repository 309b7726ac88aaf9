/*
 * Bundles membership payment details; only reason is mutable, and it defaults to "pay_failed".
 */
package com.meta.box.data.model.pay

data class MemberParams(
    val payType: Int,
    val productCode: String,
    val grade: String,
    val memberType: String,
    val happyCoin: String,
    val amount: Int,
    val reward: String,
    var reason: String = "pay_failed",
)
