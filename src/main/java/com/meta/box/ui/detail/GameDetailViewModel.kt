package com.meta.box.ui.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getMetaAppInfo
import app.data.remote.getRelatedRecommendGames
import app.data.remote.getRatingResult
import app.data.remote.updatePlayProgress
import app.util.PackageVersionUtil
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.RatingResult
import com.meta.box.data.model.recommend.RelatedRecommendGameApiResult
import com.tencent.mmkv.MMKV
import core.client.MetaCore
import core.export.direct.ApkParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The game of the detail page, its rating and the games related to it, from the data layer.
 */
open class GameDetailViewModel(private val repository: DataApiService) : ViewModel() {
    private val _gameDataLiveData = MutableLiveData<MetaAppInfoEntity>()
    val gameDataLiveData: LiveData<MetaAppInfoEntity> = _gameDataLiveData

    /** true once a detail request has ended without a usable game. */
    private val _gameDataErrorLiveData = MutableLiveData<Boolean>()
    val gameDataErrorLiveData: LiveData<Boolean> = _gameDataErrorLiveData

    private val _relatedRecommendGameLiveData = MutableLiveData<DataResult<RelatedRecommendGameApiResult>>()
    val relatedRecommendGameLiveData: LiveData<DataResult<RelatedRecommendGameApiResult>> = _relatedRecommendGameLiveData

    private val _ratingLiveData = MutableLiveData<RatingResult>()
    val ratingLiveData: LiveData<RatingResult> = _ratingLiveData

    private val enteredTimes: MMKV by lazy { MMKV.mmkvWithID("game_detail_entered", 2) }

    /**
     * Loads the game; online 1 asks the server even when the CDN link is given. The related games follow.
     */
    fun getGameDetailInfo(cdnUrl: String?, gId: Long, online: Int, cpid: Int, gpfid: Int) {
        viewModelScope.launch {
            var loaded: MetaAppInfoEntity? = null
            repository.getMetaAppInfo(gId).collect { result ->
                val data = result.data
                if (result.isSuccess && data != null) {
                    loaded = data
                    _gameDataLiveData.value = data
                }
            }
            _gameDataErrorLiveData.value = loaded == null
            val game = loaded ?: return@launch
            repository.getRelatedRecommendGames(game.id, game.packageName, 0, cpid, gpfid, "").collect {
                _relatedRecommendGameLiveData.value = it
            }
        }
    }

    fun getRating(gId: Long) {
        viewModelScope.launch {
            repository.getRatingResult(gId).collect { result ->
                result.data?.takeIf { result.isSuccess }?.let { _ratingLiveData.value = it }
            }
        }
    }

    /**
     * Counts the visits of a game's detail page; returns the count before this one.
     */
    fun getGameDetailEnteredTimes(packageName: String): Long {
        val times = enteredTimes.getLong(packageName, 0L)
        enteredTimes.putLong(packageName, times + 1)
        return times
    }

    /**
     * An update is offered when the server says so and the installed game differs: a lower version code for a game
     * the system installed, another APK hash for one in the virtual space.
     */
    suspend fun needUpdate(context: Context, info: MetaAppInfoEntity): Boolean {
        if (!info.isSelectUpdate && !info.isMandatoryUpdate || info.packageName.isEmpty()) return false
        return withContext(Dispatchers.IO) {
            if (info.isInstallSystem && PackageVersionUtil.isInstalled(context, info.packageName)) {
                info.appVersionCode > 0 && info.appVersionCode > PackageVersionUtil.getVersionCode(context, info.packageName)
            } else if (info.isVirtual && MetaCore.get().isAppInstalled(info.packageName)) {
                val hash = ApkParser.getApkHash(info.packageName)
                hash != info.centralDirectorySHA1 && hash != info.caCentralDirectorySHA1
            } else {
                false
            }
        }
    }

    /**
     * The game is put first in my games.
     */
    fun updateMyGameInfoWhenLaunchGame(info: MetaAppInfoEntity) {
        viewModelScope.launch {
            repository.updatePlayProgress(info, 1f)
        }
    }
}
