package com.meta.box.data.model.share

/**
 * A share to QQ friends or QZone: its texts, link and picture.
 */
data class QQShareBean(
    val scene: QQScene,
    val title: String? = null,
    var desc: String? = null,
    val url: String? = null,
    val imgUrl: String? = null,
    val gamePackage: String? = null,
) {
    enum class QQScene {
        FRIEND,
        ZONE,
    }
}
