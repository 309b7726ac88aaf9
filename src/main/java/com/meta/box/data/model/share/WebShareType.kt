package com.meta.box.data.model.share

/**
 * The share targets a web page may ask for, by the type string it sends.
 */
enum class WebShareType(val type: String) {
    Wechat("wechat"),
    Moments("moments"),
    QQ("qq"),
    Qzone("qzone"),
}
