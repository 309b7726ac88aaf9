package com.meta.box.ad.relive.model

import java.io.Serializable

/**
 * A house ad the server hands out for the relive slots: what it opens (package, landing page,
 * deep link), its picture, how often it may show and for how long (expirationTime, hours; expirationTimeLong, the deadline in ms).
 */
data class ReliveAdConfigInfo(
    val materialId: String? = null,
    val packageName: String? = null,
    val materialOpenImgUrl: String? = null,
    val ldp: String? = null,
    val deeplink: String? = null,
    val clickMonitorUrl: String? = null,
    val showNum: Int = 0,
    val expirationTime: Long = 0,
    var expirationTimeLong: Long = 0,
    var curShowTimes: Int = 0,
) : Serializable
