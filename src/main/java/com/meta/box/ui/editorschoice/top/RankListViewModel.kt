package com.meta.box.ui.editorschoice.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getRankGameListPage
import com.meta.box.data.model.game.GameInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The games of one rank, page by page, in rank order.
 */
class RankListViewModel(private val repository: DataApiService) : ViewModel() {
    private val _games = MutableLiveData<List<GameInfo>>()
    val gamesLiveData: LiveData<List<GameInfo>> = _games

    /** null while loading; true when a page came (isEnd tells whether it was the last), false on an error. */
    private val _loadState = MutableLiveData<Boolean?>()
    val loadStateLiveData: LiveData<Boolean?> = _loadState
    private var rankId = ""
    private var page = 1
    var isEnd = false
        private set
    private var job: Job? = null

    fun refresh(rankId: String) {
        this.rankId = rankId
        page = 1
        isEnd = false
        load(true)
    }

    fun loadMore() {
        if (!isEnd && job?.isActive != true) load(false)
    }

    private fun load(refresh: Boolean) {
        job?.cancel()
        _loadState.value = null
        val loadPage = page
        job = viewModelScope.launch {
            repository.getRankGameListPage(rankId, loadPage, PAGE_SIZE).collect { result ->
                val data = result.data
                if (!result.isSuccess || data == null) {
                    _loadState.value = false
                    return@collect
                }
                val games = data.dataList.orEmpty()
                _games.value = if (refresh) games else _games.value.orEmpty() + games
                page = loadPage + 1
                isEnd = data.end || games.isEmpty()
                _loadState.value = true
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
