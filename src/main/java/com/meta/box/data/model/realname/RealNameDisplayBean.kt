package com.meta.box.data.model.realname

/**
 * What the real-name dialog shows: the message, where it was asked for (source), why (reason), and
 * the reward offered.
 */
data class RealNameDisplayBean(
    val message: String,
    val source: Int = 0,
    val reason: String? = null,
    val skinVip: RealNameSkinVip = RealNameSkinVip(),
) {
    companion object {
        const val SOURCE_PAY = 0
        const val SOURCE_GAME = 1

        fun obtain(message: String): RealNameDisplayBean = RealNameDisplayBean(message, SOURCE_PAY)
    }
}
