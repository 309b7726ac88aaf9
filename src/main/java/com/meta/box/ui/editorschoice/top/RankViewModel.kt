package com.meta.box.ui.editorschoice.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getRankInfoList
import com.meta.box.data.model.rank.RankInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The ranks there are; null after an error.
 */
class RankViewModel(private val repository: DataApiService) : ViewModel() {
    private val _ranks = MutableLiveData<List<RankInfo>?>()
    val ranksLiveData: LiveData<List<RankInfo>?> = _ranks

    fun load() {
        viewModelScope.launch {
            repository.getRankInfoList().collect { result ->
                _ranks.value = if (result.isSuccess) result.data.orEmpty() else null
            }
        }
    }
}
