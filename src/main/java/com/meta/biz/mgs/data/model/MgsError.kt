package com.meta.biz.mgs.data.model

enum class MgsError(val errorCode: Int, val errorMsg: String) {
    UNKNOWN(-1, "unknown error"),
    NOT_LOGIN(1001, "not logged in"),
    NO_ROOM(1002, "not in a room"),
}
