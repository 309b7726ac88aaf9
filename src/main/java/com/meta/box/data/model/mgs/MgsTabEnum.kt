package com.meta.box.data.model.mgs

enum class MgsTabEnum {
    ROOM_TAB,
    FRIEND_TAB,
}
