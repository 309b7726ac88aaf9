package com.meta.box.data.model.recommend

// 推荐的游戏是否玩过
data class PlayedInfo(val id: Long, val lastPlayTime: Long, val lastInstallTime: Long)
