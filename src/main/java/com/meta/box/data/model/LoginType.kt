package com.meta.box.data.model

enum class LoginType(val value: String) {
    Phone("phone"),
    Account("account"),
    Wechat("wechat"),
    QQ("qq"),
}
