package com.meta.box.data.model

/**
 * Where a login screen was opened from; the value goes into the login analytics.
 */
enum class LoginSource(val value: Int) {
    OTHER(0),
    MINE_TOP(1),
    VISITOR_DIALOG(2),
    REAL_NAME_GUIDE(3),
}
