package com.meta.box.data.model.privilege

/**
 * The user's ad-free privilege: endTime in seconds, and the ad kinds it removes.
 */
open class UserPrivilegeInfo(
    val endTime: Long = 0,
    val adList: List<String>? = null,
) {
    override fun toString(): String = "UserPrivilegeInfo(endTime=$endTime, adList=$adList)"
}
