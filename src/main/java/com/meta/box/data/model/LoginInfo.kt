package com.meta.box.data.model

/**
 * The way the user signed in last time, shown as a hint on the login screen.
 */
sealed class LoginInfo(val type: LoginType) {
    class PhoneLoginInfo(val phone: String?) : LoginInfo(LoginType.Phone)
    class AccountLoginInfo(val account: String?) : LoginInfo(LoginType.Account)
    object WechatLoginInfo : LoginInfo(LoginType.Wechat)
    object QQLoginInfo : LoginInfo(LoginType.QQ)
}
