package com.meta.box.data.model

/**
 * The signed-in account as the server returns it and as the app keeps it (JSON in the account
 * store). Guests have isGuest set and no bound phone.
 */
data class MetaUserInfo(
    var uuid: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var gender: Int = 0,
    var birthday: String? = null,
    var city: String? = null,
    var signature: String? = null,
    var phoneNumber: String? = null,
    var account: String? = null,
    var bindIdCard: Boolean = false,
    var realName: String? = null,
    var age: Int = 0,
    var isGuest: Boolean = false,
    var registerTime: Long = 0,
    var loginTime: Long = 0,
    var metaNumber: String? = null,
    var bindPhone: Boolean = false,
    var bindWeChat: Boolean = false,
    var bindQQ: Boolean = false,
    var bindAccount: Boolean = false,
    var sessionId: String? = null,
    var newUser: Int = 0,
)
