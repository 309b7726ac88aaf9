package com.meta.box.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getRecommendGamesPage
import app.interactor.MelreRiaManager
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.recommend.RecommendGameInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The home tab: the recommended games page by page, and the games played last.
 */
class HomeViewModel(
    private val repository: DataApiService,
    private val melreRiaManager: MelreRiaManager,
) : ViewModel() {
    private val _games = MutableLiveData<List<RecommendGameInfo>>()
    val gamesLiveData: LiveData<List<RecommendGameInfo>> = _games

    /** null while loading; true when the last page came, false on an error. */
    private val _loadState = MutableLiveData<Boolean?>()
    val loadStateLiveData: LiveData<Boolean?> = _loadState
    private val _playedGames = MutableLiveData<List<MyPlayedGame>>()
    val playedGamesLiveData: LiveData<List<MyPlayedGame>> = _playedGames

    private var page = 1
    private var isEnd = false
    private var loadJob: Job? = null
    private var timeStamp = System.currentTimeMillis()

    fun refresh() {
        page = 1
        isEnd = false
        timeStamp = System.currentTimeMillis()
        load(true)
        loadPlayedGames()
    }

    fun loadMore() {
        if (!isEnd && loadJob?.isActive != true) load(false)
    }

    private fun load(refresh: Boolean) {
        loadJob?.cancel()
        _loadState.value = null
        val loadPage = page
        loadJob = viewModelScope.launch {
            repository.getRecommendGamesPage(loadPage, PAGE_SIZE, timeStamp, KEY_HOME).collect { result ->
                val data = result.data
                if (!result.isSuccess || data == null) {
                    _loadState.value = false
                    return@collect
                }
                val items = data.items.orEmpty()
                data.reqId?.let { reqId -> items.forEach { it.reqId = reqId } }
                _games.value = if (refresh) items else _games.value.orEmpty() + items
                page = loadPage + 1
                isEnd = data.isEnd == true || items.isEmpty()
                _loadState.value = isEnd
            }
        }
    }

    fun loadPlayedGames() {
        viewModelScope.launch {
            repository.observeMyPlayedGames(1, PLAYED_SIZE).collect { result ->
                if (result.isSuccess) _playedGames.value = result.data.orEmpty()
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        const val PLAYED_SIZE = 10
        const val KEY_HOME = "home"
    }
}
