package com.meta.box.data.model

/**
 * The server's record of the last login: loginType is one of the LoginType values, and account or
 * phone is set for those two kinds.
 */
data class LastLoginInfo(
    val loginType: String? = null,
    val account: String? = null,
    val phone: String? = null,
)

/**
 * The hint the login screen shows for this record; an unknown kind counts as a phone login.
 */
fun LastLoginInfo.toLoginInfo(): LoginInfo = when (loginType) {
    LoginType.Account.value -> LoginInfo.AccountLoginInfo(account)
    LoginType.Wechat.value -> LoginInfo.WechatLoginInfo
    LoginType.QQ.value -> LoginInfo.QQLoginInfo
    else -> LoginInfo.PhoneLoginInfo(phone)
}
