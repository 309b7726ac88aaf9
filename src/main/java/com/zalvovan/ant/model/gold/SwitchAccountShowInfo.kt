/*
 * Holds side-by-side guest and user display data, each with icon, name, Long gold and Float cash,
 * plus a userType; Serializable.
 */
package com.zalvovan.ant.model.gold

import java.io.Serializable

data class SwitchAccountShowInfo(
    val guestIcon: String?,
    val guestName: String?,
    val guestGoldAmount: Long,
    val guestCashAmount: Float,
    val userIcon: String?,
    val userName: String?,
    val userGoldAmount: Long,
    val userCashAmount: Float,
    val userType: Int
) : Serializable {

    companion object {
        const val USER_TYPE_WX = 1
    }
}
