/*
 * Builds a cold flow that fetches one page of feed videos, sending device, network, storage and
 * app-version details plus toggle-driven extras to the API. Each returned item gets the response's
 * request id and is adjusted against locally stored likes before the single result is emitted.
 * Successful category-1 pages are also cached.
 */
package app.data.repository

import android.os.Build
import android.text.TextUtils
import app.data.base.DataSource2
import app.util.FileUtil2
import app.util.NetworkMonitor
import com.meta.box.BuildConfig
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.video.VideoItem
import com.meta.box.function.pandora.PandoraToggle
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun getFeedVideos(
    repo: FeedVideoRepository,
    category: Int,
    page: Int,
    pageSize: Int,
    gameId: Int,
    sort: Int,
    tabId: Int,
    extra: Long?,
    cursorToken: String?
): Flow<DataResult<PagingApiResult<VideoItem>>> = flow {
    val result = DataSource2.getDataResult {
        val outcome = repo.metaApi.getFeedVideoList(
            category, page, pageSize, "3001", gameId,
            Build.BRAND, Build.DEVICE, Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE,
            sort, NetworkMonitor.typeName, 1, 0,
            FileUtil2.availableStorageSize(), "", "",
            BuildConfig.META_VERSION_NAME, tabId, extra, cursorToken,
            HashMap<String, String>().apply {
                // rsConfigArr is sent only when the toggle value is non-empty, while libra is sent
                // on every request.
                val rsConfig = PandoraToggle.rsConfig
                if (!TextUtils.isEmpty(rsConfig)) {
                    put("rsConfigArr", rsConfig)
                }
                put("libra", PandoraToggle.controlRecommendLibra())
            }
        )
        withContext(Dispatchers.Default) {
            outcome.data?.pageNum = page
            outcome.data?.dataList?.forEach { item ->
                item.reqId = outcome.data?.reqId
                // mark items the current user has liked locally and count that like
                val saved = repo.metaKV.videoLikes().isLiked(
                    repo.metaKV.account().userId(),
                    item.itemId.toString()
                )
                item.like = if (saved) 1 else 0
                // Example: a locally saved like on an item reporting likeCnt 4 yields like 1 and
                // likeCnt 5, while other items keep their count.
                item.likeCnt = if (saved) item.likeCnt + 1 else item.likeCnt
            }
        }
        outcome
    }
    // Only successful category-1 results are cached, always under one fixed key, so each such page
    // replaces the previous entry.
    if (result.isSuccess && category == 1) {
        repo.cache.put("cache_key_video_feed", result.data)
    }
    emit(result)
}
