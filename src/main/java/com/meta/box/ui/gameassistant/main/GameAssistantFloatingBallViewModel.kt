package com.meta.box.ui.gameassistant.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getFloatingMenuList
import com.meta.box.data.model.gameassistant.FloatingMenuInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The assistant's menu for a game.
 */
class GameAssistantFloatingBallViewModel(private val repository: DataApiService) : ViewModel() {
    private val _menu = MutableLiveData<List<FloatingMenuInfo>>()
    val menuLiveData: LiveData<List<FloatingMenuInfo>> = _menu

    fun load(gameId: Long) {
        viewModelScope.launch {
            repository.getFloatingMenuList(gameId).collect { _menu.value = it }
        }
    }
}
