package com.meta.box.ui.im.friendapply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interactor.FriendInteractor
import com.meta.box.biz.friend.FriendBiz
import kotlinx.coroutines.launch

/**
 * Asks a user to be a friend, with the reason the signed-in user wrote.
 */
class FriendApplyViewModel(private val friendInteractor: FriendInteractor) : ViewModel() {

    companion object {
        const val MAX_REASON_LENGTH = 30
    }

    private val resultLiveData = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = resultLiveData

    fun apply(uuid: String, reason: String) = viewModelScope.launch {
        val result = FriendBiz.addFriend(uuid, reason.take(MAX_REASON_LENGTH))
        resultLiveData.value = result.isSuccess && result.data == true
    }
}
