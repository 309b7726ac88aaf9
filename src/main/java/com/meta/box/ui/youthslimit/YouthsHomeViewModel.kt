package com.meta.box.ui.youthslimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getYouthsResult
import com.meta.box.data.model.youths.YouthsResult
import kotlinx.coroutines.launch

/**
 * The games allowed in youth mode (study/v1/game/query); a failed load gives an empty list.
 */
class YouthsHomeViewModel(
    private val metaRepository: DataApiService,
) : ViewModel() {

    private val _gamesLiveData = MutableLiveData<List<YouthsResult.Data>>()
    val gamesLiveData: LiveData<List<YouthsResult.Data>> = _gamesLiveData

    fun load() = viewModelScope.launch {
        metaRepository.getYouthsResult().collect {
            _gamesLiveData.value = if (it.isSuccess) it.data?.dataList.orEmpty() else emptyList()
        }
    }
}
