package com.meta.box.data.model.privilege

/**
 * Privilege settings: the seconds to wait between pay-result polls.
 */
data class UserPrivilegeConfig(val pullPayResultIntevals: ArrayList<Int>? = null)
