package com.zalvovan.ant.model.gold

/**
 * 领取任务奖励参数
 */
data class TaskReceiveAward(
    val missionId: Int
)
