/*
 * Fixed reward count plus a time set after construction.
 */
package com.zalvovan.ant.model.gold

/**
 * Because time is declared in the body, equals, hashCode, copy and toString ignore it.
 */
data class AdShowGoldInfo(
    // 奖励获得的金币数
    val count: Long
) {
    // 广告观看时间
    var time: Long = 0
}
