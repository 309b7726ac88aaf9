/*
 * Reports a finished count for one mission; sspUnitId defaults to null.
 */
package com.zalvovan.ant.model.gold

data class TaskReport(
    /**
     * 完成任务次数（1=1次）
     */
    val finishCount: Int,
    /**
     * 任务ID
     */
    val missionId: Int,
    val sspUnitId: String? = null
)
