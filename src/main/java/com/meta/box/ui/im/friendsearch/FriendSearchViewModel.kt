package com.meta.box.ui.im.friendsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.MetaDataApiService
import com.meta.box.data.model.im.FriendSearchInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.data.remote.searchFriends

/**
 * Finds users by nickname or 233 number, page by page.
 */
class FriendSearchViewModel(private val metaRepository: MetaDataApiService) : ViewModel() {

    companion object {
        const val PAGE_SIZE = 20
    }

    /** The users found, whether it was the first page, and whether there are more. */
    data class SearchPage(val list: List<FriendSearchInfo>, val refresh: Boolean, val end: Boolean, val failed: Boolean)

    private val resultLiveData = MutableLiveData<SearchPage>()
    val result: LiveData<SearchPage> = resultLiveData

    private var keyword = ""
    private var page = 1

    fun search(keyword: String) {
        this.keyword = keyword.trim()
        if (this.keyword.isEmpty()) {
            resultLiveData.value = SearchPage(emptyList(), true, true, false)
            return
        }
        load(true)
    }

    fun loadMore() = load(false)

    private fun load(refresh: Boolean) {
        val word = keyword
        val target = if (refresh) 1 else page + 1
        viewModelScope.launch {
            metaRepository.searchFriends(word, target, PAGE_SIZE).collect { result ->
                if (word != keyword) return@collect
                val data = result.data
                if (!result.isSuccess || data == null) {
                    resultLiveData.value = SearchPage(emptyList(), refresh, false, true)
                    return@collect
                }
                page = target
                val list = data.dataList.orEmpty()
                resultLiveData.value = SearchPage(list, refresh, data.end || list.isEmpty(), false)
            }
        }
    }
}
