/*
 * Gathers withdrawal request fields; only usePayType has no default, openId is non-null, and the
 * rest default to null.
 */
package com.zalvovan.ant.model.withdraw

data class SubmitWithdrawApplyInfo(
    val account: String? = null,
    val cardNo: String? = null,
    val code: String? = null,
    val missionId: Int? = null,
    val name: String? = null,
    val openId: String = "",
    val phone: String? = null,
    val unionId: String? = null,
    val usePayType: Int,
)
