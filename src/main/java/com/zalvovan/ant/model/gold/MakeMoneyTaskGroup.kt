package com.zalvovan.ant.model.gold

/**
 * 任务 数据实体类 组数据
 */
data class MakeMoneyTaskGroup(
    val groupTitle: String?,
    val list: List<MakeMoneyTaskItem>?
)
