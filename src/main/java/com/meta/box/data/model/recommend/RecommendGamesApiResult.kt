/*
 * Wraps one page of recommended games read by Gson. The list comes from either the items or the
 * data key, and nextIndex is read from nextOffset for the next request.
 */
package com.meta.box.data.model.recommend

import com.google.gson.annotations.SerializedName

data class RecommendGamesApiResult(
    @SerializedName("contexts")
    var contexts: List<String>?,
    //是否有算法的精细化推荐
    @SerializedName("hasRec")
    var hasRec: Int?,
    @SerializedName("isEnd")
    var isEnd: Boolean?,
    //返回的游戏列表
    @SerializedName("items", alternate = ["data"])
    var items: List<RecommendGameInfo>?,
    //返回下次获取数据当前索引
    @SerializedName("nextOffset")
    var nextIndex: Int?,
    //返回本次请求的id
    @SerializedName("reqId")
    var reqId: String?,
    @SerializedName("edge_rec_info")
    var edge_rec_info: String? = null
)
