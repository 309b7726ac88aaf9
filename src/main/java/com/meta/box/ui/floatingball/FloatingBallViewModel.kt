package com.meta.box.ui.floatingball

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getRecommendGameInfo
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.game.GameInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

/**
 * What the floating ball over a game shows: the games the player played, and games related to the one played,
 * page by page (a page holds fewer games in landscape).
 */
class FloatingBallViewModel(private val repository: DataApiService) : ViewModel() {
    val playedGamesLiveData = MutableLiveData<ArrayList<MyPlayedGame>>()

    /** Set when the related games should be loaded again (the ball opened). */
    val refreshLiveData = MutableLiveData<ArrayList<GameInfo>>()
    private var relatedPage = 1

    fun loadPlayedGames() {
        viewModelScope.launch {
            repository.observeMyPlayedGames(1, PLAYED_SIZE).collect { result ->
                if (result.isSuccess) playedGamesLiveData.value = ArrayList(result.data.orEmpty())
            }
        }
    }

    suspend fun getNextRelatedPage(isLandscape: Boolean, isRefresh: Boolean, packageName: String): List<GameInfo> {
        if (isRefresh) relatedPage = 1
        val size = if (isLandscape) LANDSCAPE_SIZE else PORTRAIT_SIZE
        val result = repository.getRecommendGameInfo(packageName, relatedPage, size).firstOrNull()
        val games = result?.data?.dataList.orEmpty().filter { it.packageName != packageName }
        if (games.isNotEmpty()) relatedPage++
        return games
    }

    companion object {
        const val PLAYED_SIZE = 10
        const val PORTRAIT_SIZE = 6
        const val LANDSCAPE_SIZE = 4
    }
}
