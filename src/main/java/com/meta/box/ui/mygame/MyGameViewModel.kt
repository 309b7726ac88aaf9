package com.meta.box.ui.mygame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.interactor.AdManager
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.DeleteMyGameInfo
import com.meta.box.data.model.MyGameItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * My games: the games played on this device, newest first; in edit mode some are ticked and deleted together.
 */
class MyGameViewModel(
    private val repository: DataApiService,
    private val downloadInteractor: AdManager,
    private val appDatabase: AppDatabase,
) : ViewModel() {
    private val _games = MutableLiveData<List<MyGameItem>>()
    val gamesLiveData: LiveData<List<MyGameItem>> = _games
    private val _editMode = MutableLiveData(false)
    val editModeLiveData: LiveData<Boolean> = _editMode

    fun load() {
        viewModelScope.launch {
            repository.observeMyGameList().collect { result ->
                if (!result.isSuccess) return@collect
                val checked = _games.value.orEmpty().filter { it.isChecked }.map { it.entity.gameId }.toSet()
                _games.value = result.data.orEmpty().sortedByDescending { it.updateTime }
                    .map { MyGameItem(it, it.gameId in checked) }
            }
        }
    }

    fun setEditMode(edit: Boolean) {
        _editMode.value = edit
        if (!edit) _games.value = _games.value?.map { it.copy(isChecked = false) }
    }

    fun toggleChecked(item: MyGameItem) {
        _games.value = _games.value?.map { if (it.entity.gameId == item.entity.gameId) it.copy(isChecked = !it.isChecked) else it }
    }

    fun checkedGames(): ArrayList<MyGameItem> = ArrayList(_games.value.orEmpty().filter { it.isChecked })

    fun deleteGame(item: MyGameItem) {
        deleteGames(arrayListOf(item))
    }

    /**
     * Removes the games from my games, with what is left of their downloads.
     */
    fun deleteGames(items: ArrayList<MyGameItem>) {
        if (items.isEmpty()) return
        val ids = items.map { it.entity.gameId }.toSet()
        _games.value = _games.value?.filter { it.entity.gameId !in ids }
        viewModelScope.launch {
            val dao = appDatabase.metaMyGameDao()
            items.forEach { item ->
                suspendCoroutineUninterceptedOrReturn<Unit> { dao.delete(DeleteMyGameInfo(item.entity.gameId), it) }
                item.entity.packageName?.let { downloadInteractor.resetProgress(it) }
            }
        }
    }
}
