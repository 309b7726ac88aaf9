package com.meta.box.data.model

/**
 * 未成年限制相关信息
 */
data class YouthsLimitInfo(
    var limitUseTime: Int? = 0,
    var limitStart: Int? = 0,
    var limitDuration: Int? = 0,
)
