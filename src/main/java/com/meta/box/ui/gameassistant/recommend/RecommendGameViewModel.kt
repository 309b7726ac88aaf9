package com.meta.box.ui.gameassistant.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getRecommendGameInfo
import com.meta.box.data.model.game.GameInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The games the assistant recommends beside the one being played.
 */
class RecommendGameViewModel(private val repository: DataApiService) : ViewModel() {
    private val _games = MutableLiveData<List<GameInfo>>()
    val gamesLiveData: LiveData<List<GameInfo>> = _games

    fun load(packageName: String) {
        viewModelScope.launch {
            repository.getRecommendGameInfo(packageName, 1, PAGE_SIZE).collect { result ->
                if (result.isSuccess) _games.value = result.data?.dataList.orEmpty().filter { it.packageName != packageName }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
