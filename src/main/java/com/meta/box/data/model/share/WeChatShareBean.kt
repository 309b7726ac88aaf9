package com.meta.box.data.model.share

/**
 * A share to WeChat: where it goes (scene), what kind it is, and its texts, picture and link.
 */
data class WeChatShareBean(
    val scene: WechatScene,
    val type: WechatShareType,
    var desc: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val targetUrl: String? = null,
    val gamePackage: String? = null,
) {
    enum class WechatScene {
        FRIEND,
        MOMENTS,
        FAVORITE,
    }

    enum class WechatShareType(val value: String) {
        TEXT("text"),
        IMAGE("img"),
        WEB("webpage"),
    }
}
