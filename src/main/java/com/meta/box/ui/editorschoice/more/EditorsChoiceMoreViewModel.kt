package com.meta.box.ui.editorschoice.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getChoiceGameList
import com.meta.box.data.model.game.GameInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * All the games of one choice card, page by page.
 */
class EditorsChoiceMoreViewModel(private val repository: DataApiService) : ViewModel() {
    private val _games = MutableLiveData<List<GameInfo>>()
    val gamesLiveData: LiveData<List<GameInfo>> = _games
    private var page = 1

    fun load(cardId: String, refresh: Boolean) {
        if (refresh) page = 1
        val loadPage = page
        viewModelScope.launch {
            repository.getChoiceGameList(cardId, loadPage, PAGE_SIZE).collect { result ->
                val games = result.data?.dataList ?: return@collect
                _games.value = if (refresh) games else _games.value.orEmpty() + games
                page = loadPage + 1
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
