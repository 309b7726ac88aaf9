package com.meta.box.ui.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The friend tab's state: which of its pages (messages, friends) is shown.
 */
class FriendTabViewModel : ViewModel() {

    companion object {
        const val PAGE_MESSAGES = 0
        const val PAGE_FRIENDS = 1
    }

    private val pageLiveData = MutableLiveData(PAGE_MESSAGES)
    val page: LiveData<Int> = pageLiveData

    fun selectPage(page: Int) {
        if (pageLiveData.value != page) {
            pageLiveData.value = page
        }
    }
}
