package com.meta.box.data.model.privilege

/**
 * Membership end times in seconds: the ordinary and the super membership.
 */
data class UserAllPrivilegeInfo(
    val endTime: Long = 0,
    val superEndTime: Long = 0,
)
