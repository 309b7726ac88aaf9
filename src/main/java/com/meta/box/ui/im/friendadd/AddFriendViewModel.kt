package com.meta.box.ui.im.friendadd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.storage.AppKvStore
import app.data.remote.MetaDataApiService
import com.meta.box.biz.friend.FriendBiz
import kotlinx.coroutines.launch

/**
 * Sends a friend request with the default reason, as the "add" key of a search result does.
 */
class AddFriendViewModel(
    private val metaRepository: MetaDataApiService,
    private val metaKV: AppKvStore,
) : ViewModel() {

    /** The uuid a request went to, and whether it was sent. */
    private val applyResultLiveData = MutableLiveData<Pair<String, Boolean>>()
    val applyResult: LiveData<Pair<String, Boolean>> = applyResultLiveData

    fun addFriend(uuid: String, reason: String) = viewModelScope.launch {
        val result = FriendBiz.addFriend(uuid, reason)
        applyResultLiveData.value = uuid to (result.isSuccess && result.data == true)
    }
}
