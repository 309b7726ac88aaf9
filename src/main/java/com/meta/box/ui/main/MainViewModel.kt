package com.meta.box.ui.main

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.storage.AppKvStore
import app.data.remote.MetaDataApiService
import app.interactor.FriendInteractor
import app.interactor.ImInteractor
import app.main.nav.MainBottomNavItem
import com.meta.box.function.pandora.PandoraToggle

/**
 * The bottom tabs of the main screen and the selected one. The tabs come from the remote tab
 * setting ("1,4,5,3,2" by default); youth mode shows only the youth home and mine.
 */
class MainViewModel(
    private val imInteractor: ImInteractor,
    private val friendInteractor: FriendInteractor,
    private val appKvStore: AppKvStore,
    private val metaDataApiService: MetaDataApiService,
) : ViewModel() {

    private val _itemsLiveData = MutableLiveData<List<MainBottomNavItem>>()
    val itemsLiveData: LiveData<List<MainBottomNavItem>> = _itemsLiveData

    private val _selectedItemLiveData = MutableLiveData<MainBottomNavItem>()
    val selectedItemLiveData: LiveData<MainBottomNavItem> = _selectedItemLiveData

    /** The extras of the selection, for the tab to read once. */
    var selectedExtras: Bundle? = null
        private set

    init {
        refreshItems()
    }

    fun refreshItems() {
        val items = if (appKvStore.getYouthsLimitStore().isLimitOpened()) {
            listOf(MainBottomNavItem.youthsHome, MainBottomNavItem.mine)
        } else {
            PandoraToggle.INSTANCE.getBottomTabToggle().split(",")
                .mapNotNull { it.trim().toIntOrNull()?.let { id -> MainBottomNavItem.companion.findById(id) } }
                .distinct()
                .ifEmpty { listOf(MainBottomNavItem.home, MainBottomNavItem.mine) }
        }
        _itemsLiveData.value = items
        val selected = _selectedItemLiveData.value
        if (selected == null || selected !in items) {
            _selectedItemLiveData.value = items.first()
        }
    }

    /** Selects the tab [itemId]; an id that is not shown selects the first tab. */
    fun selectTab(itemId: Int, extras: Bundle?) {
        val items = _itemsLiveData.value.orEmpty()
        val item = items.firstOrNull { it.itemId == itemId } ?: items.firstOrNull() ?: return
        selectedExtras = extras
        if (_selectedItemLiveData.value != item) {
            _selectedItemLiveData.value = item
        }
    }
}
