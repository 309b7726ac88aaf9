package com.meta.box.ui.videofeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.storage.AppKvStore
import app.data.remote.DataApiService
import app.data.remote.getVideoItemPage
import app.interactor.AccountInteractor
import app.interactor.AdManager
import com.meta.box.data.model.video.VideoItem
import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The videos of the feed, page by page.
 */
class VideoFeedViewModel(
    private val repository: DataApiService,
    private val accountInteractor: AccountInteractor,
    private val downloadInteractor: AdManager,
    private val metaKV: AppKvStore,
) : ViewModel() {
    private val _videos = MutableLiveData<List<VideoItem>>()
    val videosLiveData: LiveData<List<VideoItem>> = _videos

    /** null while loading; true when the last page came, false on an error. */
    private val _loadState = MutableLiveData<Boolean?>()
    val loadStateLiveData: LiveData<Boolean?> = _loadState
    private var page = 1
    private var isEnd = false
    private var job: Job? = null

    fun refresh() {
        page = 1
        isEnd = false
        load(false)
    }

    fun loadMore() {
        if (!isEnd && job?.isActive != true) load(true)
    }

    private fun load(loadMore: Boolean) {
        job?.cancel()
        _loadState.value = null
        val loadPage = page
        job = viewModelScope.launch {
            repository.getVideoItemPage(loadMore, PAGE_SIZE, loadPage, CATEGORY_FEED, 0, 0, 0, null, null).collect { result ->
                val data = result.data
                if (!result.isSuccess || data == null) {
                    _loadState.value = false
                    return@collect
                }
                val items = data.dataList.orEmpty()
                _videos.value = if (loadMore) _videos.value.orEmpty() + items else items
                page = loadPage + 1
                isEnd = data.end || items.isEmpty()
                _loadState.value = isEnd
            }
        }
    }

    /** Whether the player liked the video (kept on this device, per user). */
    fun isLiked(videoId: String): Boolean =
        metaKV.getVideoLikeStore().getVideoLike(metaKV.getResIdStore().getUuid().orEmpty(), videoId)

    fun likeVideo(videoId: String, isLike: Boolean) {
        viewModelScope.launch { repository.observeBoolPair(videoId, isLike.toString()).collect() }
    }

    /**
     * Where a game started from the feed came from, for the analytics of the download and the launch.
     */
    fun getVideoFeedResIdBean(videoItem: VideoItem, position: Int): ResIdBean = ResIdBean().apply {
        source = CATEGORY_FEED
        extraInfo = videoItem.videoId
        extras = mapOf("gameid" to videoItem.game?.id, "position" to position + 1)
    }

    companion object {
        const val PAGE_SIZE = 10
        const val CATEGORY_FEED = 7000
    }
}
