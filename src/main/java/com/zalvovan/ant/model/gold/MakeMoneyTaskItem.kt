package com.zalvovan.ant.model.gold

/**
 * 任务 数据实体类 item
 */
data class MakeMoneyTaskItem(
    // 按钮文字
    val buttonText: String?,
    // 当前任务完成次数（每周期）
    val completeNum: Int,
    // 任务描述
    val description: String?,
    // 每次任务周期需要做多少次完成
    val finishedCountOfOneRound: Int,
    // 图标
    val icon: String?,
    // 特殊标签
    val label: String?,
    // 任务id
    val id: Int,
    // 任务状态
    // 1 去完成（正在做）
    // 2 领取奖励
    // 3 已领取
    // 4 已关闭
    val missionStatus: Int,
    // 任务名
    val nameText: String?,
    // 每周期需要完成次数
    val needCountOfOneRound: Int,
    // 任务类型
    // 1 新手任务
    // 2 日常任务
    val type: Int,
    // 是否组内第一个
    var groupFirst: Boolean = false,
    // 组名
    var groupName: String?,
    // 上次上报时间
    var lastReportTime: Long = 0
) {

    /**
     * Codes for the type and missionStatus fields; any other value has no named constant here. Of
     * the mutable fields, groupName alone has no default, so it must always be passed, even as
     * null.
     */
    companion object {
        // 任务类型 新手
        const val TASK_TYPE_NEW_USER = 1
        // 任务类型 日常
        const val TASK_TYPE_DAILY = 2

        // 任务状态 去完成（正在做）
        const val MISSION_STATUS_DOING = 1
        // 任务状态 领取奖励
        const val MISSION_STATUS_REWARD = 2
        // 任务状态 已领取
        const val MISSION_STATUS_RECEIVED = 3
        // 任务状态 已关闭
        const val MISSION_STATUS_CLOSE = 4
    }
}
