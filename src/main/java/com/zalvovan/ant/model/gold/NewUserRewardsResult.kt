/*
 * Wraps a single Long count, the only value this result carries.
 */
package com.zalvovan.ant.model.gold

data class NewUserRewardsResult(
    val count: Long
)
