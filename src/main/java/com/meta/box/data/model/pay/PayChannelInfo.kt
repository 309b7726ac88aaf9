/*
 * Describes one pay channel choice, by default unselected, not installed, with payChannel 2.
 */
package com.meta.box.data.model.pay

data class PayChannelInfo(
    var wayName: String? = null,
    var wayIcon: Int? = null,
    var isSel: Boolean = false,
    var payChannel: Int = 2,
    var isInstall: Boolean = false,
)
