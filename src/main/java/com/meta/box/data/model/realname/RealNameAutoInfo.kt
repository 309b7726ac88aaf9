package com.meta.box.data.model.realname

/**
 * The account's verified identity: masked name and ID number, and the age they give.
 */
data class RealNameAutoInfo(
    val realName: String? = null,
    val cardNo: String? = null,
    val age: Int? = null,
)
