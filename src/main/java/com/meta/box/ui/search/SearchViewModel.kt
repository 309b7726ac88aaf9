package com.meta.box.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.storage.SearchHistoryStore
import app.data.base.LoadAction
import app.data.base.PageState
import app.data.remote.MetaDataApiService
import app.data.remote.searchGamesByKeyword
import app.data.remote.searchGames
import app.di.EnvironmentInfo
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.data.model.search.SearchGameInfo
import com.meta.box.data.model.search.SearchTagData
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The search screen: which page shows (1 history, 2 related words, 3 results), the keyword, the history kept on
 * the device, the hot words and tags, the related words of what is typed, and the results page by page.
 */
class SearchViewModel(
    private val repository: MetaDataApiService,
    private val environment: EnvironmentInfo,
) : ViewModel() {
    private val _pageType = MutableLiveData(1)
    val pageType: LiveData<Int> = _pageType

    var keyWord: String? = ""
    var isInInput = false

    /** The text whose related words were asked for last. */
    var relatedWord: String? = null
        private set
    private val _relateWord = MutableLiveData<List<SearchGameDisplayInfo>?>()
    val relateWord: LiveData<List<SearchGameDisplayInfo>?> = _relateWord
    private var relateJob: Job? = null

    private val _searchData = MutableLiveData<Pair<PageState, List<SearchGameDisplayInfo>?>>()
    val searchData: LiveData<Pair<PageState, List<SearchGameDisplayInfo>?>> = _searchData
    private val _recommendData = MutableLiveData<Pair<PageState, List<SearchGameDisplayInfo>?>>()
    val recommendData: LiveData<Pair<PageState, List<SearchGameDisplayInfo>?>> = _recommendData
    private val results = mutableListOf<SearchGameDisplayInfo>()
    private var page = 1
    private var searchJob: Job? = null

    /** The last search's origin (see [getSearchType]). */
    var searchType: String = getSearchType(1, 0)
        private set

    private val historyStore by lazy { SearchHistoryStore(MMKV.mmkvWithID("id_search_history", 2)) }
    private val _searchHistory = MutableLiveData<List<String>>()
    val searchHistory: LiveData<List<String>> = _searchHistory
    private val _searchHot = MutableLiveData<SearchTagData?>()
    val searchHot: LiveData<SearchTagData?> = _searchHot

    fun setCurrentPage(type: Int) {
        if (_pageType.value != type) _pageType.value = type
    }

    fun getHistoryPageData() {
        _searchHistory.value = historyStore.searchHistory.toList().asReversed()
        if (_searchHot.value != null) return
        viewModelScope.launch {
            repository.observeSearchTags().collect { result ->
                if (result.isSuccess) _searchHot.value = result.data
            }
        }
    }

    /**
     * The newest word is shown first; a word searched again moves to the front; at most [MAX_HISTORY] are kept.
     */
    fun addWord(word: String?) {
        if (word.isNullOrBlank()) return
        val history = LinkedHashSet(historyStore.searchHistory)
        history.remove(word)
        history.add(word)
        while (history.size > MAX_HISTORY) history.remove(history.first())
        historyStore.searchHistory = history
        historyStore.mmKV.encode(KEY_HISTORY, history)
        _searchHistory.value = history.toList().asReversed()
    }

    fun clearHistory() {
        historyStore.searchHistory = LinkedHashSet()
        historyStore.mmKV.encode(KEY_HISTORY, LinkedHashSet<String>())
        _searchHistory.value = emptyList()
    }

    fun getRelatedWord(text: String) {
        relatedWord = text
        relateJob?.cancel()
        relateJob = viewModelScope.launch {
            repository.searchGamesByKeyword(text, 1, RELATE_SIZE, "relate", environment.deviceName).collect { result ->
                if (relatedWord != text) return@collect
                val games = result.data?.dataList.orEmpty()
                _relateWord.value = if (result.isSuccess) games.map { SearchGameDisplayInfo(it) } else null
            }
        }
    }

    fun cleanRelateWord() {
        relateJob?.cancel()
        relatedWord = null
        _relateWord.value = null
    }

    /**
     * A word tapped in history (4), the hot list (2), the hot tags (3) or the related words (5) is searched.
     */
    fun willGoResultPage(keyword: String, type: Int, position: Int) {
        keyWord = keyword
        searchType = getSearchType(type, position)
        setCurrentPage(3)
        search(true)
    }

    /**
     * Loads the first page (refresh) or the next one; the fragment gets Start, then Loading while more pages
     * follow, End with the last page, Empty when nothing was found, Error on a failure.
     */
    fun search(isRefresh: Boolean) {
        val keyword = keyWord
        if (keyword.isNullOrEmpty()) return
        if (isRefresh) {
            searchJob?.cancel()
            page = 1
            results.clear()
            _searchData.value = PageState("", 1, LoadAction.Start, true, 0) to null
        }
        val loadPage = page
        searchJob = viewModelScope.launch {
            repository.searchGames(keyword, loadPage, PAGE_SIZE, searchType, environment.deviceName).collect { result ->
                val data = result.data
                if (!result.isSuccess || data == null) {
                    _searchData.value = PageState(result.message ?: "", loadPage, LoadAction.Error, true, 0) to
                        results.toList().takeIf { it.isNotEmpty() }
                    return@collect
                }
                val reqId = data.reqId
                val games = data.dataList.orEmpty().onEach { it.reqId = reqId }
                results.addAll(games.map { SearchGameDisplayInfo(it) })
                page = loadPage + 1
                val end = data.end || games.isEmpty()
                _searchData.value = PageState("", loadPage, if (!end) LoadAction.Loading else if (results.isEmpty()) LoadAction.Empty else LoadAction.End, !end, 0) to results.toList()
            }
        }
    }

    /**
     * When nothing was found: the hot words as games to try.
     */
    fun requestRecommend() {
        viewModelScope.launch {
            val hot = _searchHot.value?.hotSearch.orEmpty().mapNotNull { it.keyword }.firstOrNull() ?: return@launch
            repository.searchGames(hot, 1, PAGE_SIZE, "recommend", environment.deviceName).collect { result ->
                val games = result.data?.dataList
                if (result.isSuccess && games != null) {
                    _recommendData.value = PageState("", 1, LoadAction.End, false, 0) to games.map { SearchGameDisplayInfo(it) }
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        const val RELATE_SIZE = 10
        const val MAX_HISTORY = 10
        private const val KEY_HISTORY = "key_search_history"

        /**
         * The origin of a search as the analytics know it: how the word was chosen and where it stood.
         */
        fun getSearchType(type: Int, position: Int): String = when (type) {
            2 -> "hotword_$position"
            3 -> "hottag_$position"
            4 -> "history_$position"
            5 -> "vagueinput_$position"
            else -> "input"
        }
    }
}
