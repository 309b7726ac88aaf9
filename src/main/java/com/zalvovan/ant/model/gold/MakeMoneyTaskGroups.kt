package com.zalvovan.ant.model.gold

/**
 * 任务 数据实体类 第一层数据
 */
data class MakeMoneyTaskGroups(
    val groups: List<MakeMoneyTaskGroup>?
)
