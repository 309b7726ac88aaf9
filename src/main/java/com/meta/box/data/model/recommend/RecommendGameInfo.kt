/*
 * Holds one recommended game entry, adding recommendation flags, an optional video and ad tagging
 * to GameInfo. Only contentType drives isAd, while contentType2 drives fromAdType and fromRecType,
 * and so the from_type value in getAdParams. getIsSpec folds the cache flags and hasRec into a
 * single integer.
 */
package com.meta.box.data.model.recommend

import com.meta.box.data.model.game.GameInfo
import java.io.Serializable

data class RecommendGameInfo(
    /**
     * 是否有算法的精细化推荐
     */
    var hasRec: Int?,
    /**
     * 是否为缓存消息
     */
    var isCache: Boolean,
    /**
     * 缓存消息 type
     */
    var cacheType: Int,
    val video: GameVideo? = null,
    val autoPlay: Boolean = false,
    // 游戏信息类型 值 "video"表示视频对象，否则就是游戏信息
    val type: String? = null
) : GameInfo(), Serializable {

    /**
     * getAdParams sends this as serv_extras only when it is neither null nor empty.
     */
    var extra: String? = null

    companion object {

        const val CONTENT_TYPE_AD = "AD"

        const val CONTENT_TYPE_REC = "GAME"

        private const val FROM_TYPE_AD = "AD"

        private const val FROM_TYPE_REC = "GAME"
    }

    var contentType: String = ""

    var contentType2: String = ""

    fun fromAdType(): Boolean {
        return contentType2 == CONTENT_TYPE_AD
    }

    fun fromRecType(): Boolean {
        return contentType2 == CONTENT_TYPE_REC
    }

    /**
     * For example, contentType2 "GAME" with extra "x" gives from_type "rec" plus serv_extras "x".
     * Any contentType2 other than "AD" or "GAME" gives "default".
     */
    fun getAdParams(): HashMap<String, Any> {
        val fromType = when {
            fromAdType() -> "ad"
            fromRecType() -> "rec"
            else -> "default"
        }
        return hashMapOf<String, Any>("from_type" to fromType).also {
            if (!extra.isNullOrEmpty()) {
                it["serv_extras"] = extra ?: ""
            }
        }
    }

    /**
     * isCache is checked before hasRec, so a cached entry returns cacheType even when hasRec is 1.
     * A hasRec that is null or not 1 gives 1.
     */
    fun getIsSpec(): Int {
        return when {
            // 当前游戏为缓存消息时
            isCache -> cacheType
            // 游戏列表中具备算法的精细化推荐数据
            hasRec == 1 -> 0
            // 默认1
            else -> 1
        }
    }

    fun isAd(): Boolean {
        return CONTENT_TYPE_AD == contentType
    }

    // 是否是视频
    fun isVideo() = type == "video"
}
