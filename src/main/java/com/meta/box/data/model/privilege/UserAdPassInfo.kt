package com.meta.box.data.model.privilege

/**
 * The ad pass of the user, read the same way as a privilege.
 */
class UserAdPassInfo(endTime: Long = 0, adList: List<String>? = null) : UserPrivilegeInfo(endTime, adList)
