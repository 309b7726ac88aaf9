package com.meta.box.ui.editorschoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Which page of the editors' choice tab shows: 0 the cards, 1 the ranks.
 */
class EditorsChoiceTabViewModel : ViewModel() {
    private val _selectedPage = MutableLiveData(0)
    val selectedPageLiveData: LiveData<Int> = _selectedPage

    fun selectPage(page: Int) {
        if (_selectedPage.value != page) _selectedPage.value = page
    }
}
