package com.meta.box.ui.editorschoice.choice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getChoiceCardList
import com.meta.box.data.model.choice.ChoiceCardInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The choice cards, page by page.
 */
class ChoiceHomeViewModel(private val repository: DataApiService) : ViewModel() {
    private val _cards = MutableLiveData<List<ChoiceCardInfo>>()
    val cardsLiveData: LiveData<List<ChoiceCardInfo>> = _cards

    /** null while loading; true when a page came (isEnd tells whether it was the last), false on an error. */
    private val _loadState = MutableLiveData<Boolean?>()
    val loadStateLiveData: LiveData<Boolean?> = _loadState
    private var page = 1
    var isEnd = false
        private set
    private var job: Job? = null

    fun refresh() {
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
            repository.getChoiceCardList(loadPage, PAGE_SIZE).collect { result ->
                val data = result.data
                if (!result.isSuccess || data == null) {
                    _loadState.value = false
                    return@collect
                }
                val cards = data.dataList.orEmpty().filter { !it.gameList.isNullOrEmpty() }
                _cards.value = if (refresh) cards else _cards.value.orEmpty() + cards
                page = loadPage + 1
                isEnd = data.end || data.dataList.isNullOrEmpty()
                _loadState.value = true
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
