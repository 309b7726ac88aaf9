package com.meta.box.ui.videofeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.storage.AppKvStore
import app.data.remote.DataApiService
import app.data.remote.updatePlayProgress
import app.interactor.AdManager
import com.meta.box.data.model.GameDownloadState
import com.meta.box.data.model.GameDownloadStatus
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.launch
import java.io.File

/**
 * The download state of each game shown in the video feed, by game id, kept in step with the downloader.
 */
class GameDownloadViewModel(
    private val repository: DataApiService,
    private val downloadInteractor: AdManager,
    private val metaKV: AppKvStore,
) : ViewModel() {
    private val states = mutableMapOf<Long, GameDownloadState>()
    private val _downloadStateLiveData = MutableLiveData<GameDownloadState>()
    val downloadStateLiveData: LiveData<GameDownloadState> = _downloadStateLiveData

    private val listener = object : AdManager.DownloadListener {
        override fun onIntercept(infoEntity: MetaAppInfoEntity, groupId: Int) {
        }

        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, groupId: Int) {
            dispatchDownloadStateChanged(infoEntity.id, GameDownloadStatus.STATE_DOWNLOADING, progress)
        }

        override fun onSucceed(infoEntity: MetaAppInfoEntity, apkFile: File, groupId: Int) {
            dispatchDownloadStateChanged(infoEntity.id, GameDownloadStatus.STATE_NORMAL)
        }

        override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, groupId: Int) {
            dispatchDownloadStateChanged(infoEntity.id, GameDownloadStatus.STATE_NORMAL)
        }
    }

    init {
        downloadInteractor.addDownloadListener(listener)
    }

    fun getGameDownloadState(id: Long): GameDownloadState? = states[id]

    @JvmOverloads
    fun dispatchDownloadStateChanged(id: Long, status: GameDownloadStatus, progress: Float? = null) {
        val state = GameDownloadState(id, status, progress)
        states[id] = state
        _downloadStateLiveData.value = state
    }

    fun download(info: MetaAppInfoEntity, resIdBean: ResIdBean) {
        if (!downloadInteractor.download(info, resIdBean)) {
            dispatchDownloadStateChanged(info.id, GameDownloadStatus.STATE_NORMAL)
        }
    }

    fun updateMyGameInfoWhenLaunchGame(info: MetaAppInfoEntity) {
        viewModelScope.launch {
            repository.updatePlayProgress(info, 1f)
        }
    }

    override fun onCleared() {
        downloadInteractor.removeDownloadListener(listener)
        super.onCleared()
    }
}
