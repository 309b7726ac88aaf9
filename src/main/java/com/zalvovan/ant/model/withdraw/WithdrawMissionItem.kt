package com.zalvovan.ant.model.withdraw

/**
 * 提现任务实体
 */
data class WithdrawMissionItem(
    val ableTimes: Int,
    val amount: Long,
    val amountShow: String?,
    val description: String?,
    val mark: Int,
    val missionId: Int,
    val text: String?,
    /**
     * Local Data，简单实现单选效果
     */
    var select: Boolean = false
)
