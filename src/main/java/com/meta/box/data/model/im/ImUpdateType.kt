package com.meta.box.data.model.im

enum class ImUpdateType {
    SET_TOP,
    CLEAR_UN_READ,
    REMOVE,
    DELETE_MESSAGE,
    GET_UN_READ_COUNT,
    UPDATE_USER,
}
