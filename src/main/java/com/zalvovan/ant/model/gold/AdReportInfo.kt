/*
 * Immutable ad report fields: request id, slot, provider, price, unit, type and role.
 */
package com.zalvovan.ant.model.gold

data class AdReportInfo(
    val reqId: String,
    val sspPos: Long,
    val sspProvider: String,//广告 sdk 类型
    val sspPrice: Int,
    val sspUnitId: String,
    val sspAdType: String,
    val userRole: Int,
)
