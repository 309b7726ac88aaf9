package com.meta.box.data.model.event

enum class LoginStatusEvent {
    LOGIN_SUCCESS,
    UPDATE,
    LOGOUT,
    LOGOUT_SUCCESS,
}
