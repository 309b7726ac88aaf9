package com.zalvovan.ant.model.gold

/**
 * 云控添加的url
 */
data class AntConfigUrl(
    /**引导视频*/
    val guideVideo: String?
)
