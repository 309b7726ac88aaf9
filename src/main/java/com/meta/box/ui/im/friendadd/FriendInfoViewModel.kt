package com.meta.box.ui.im.friendadd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import com.meta.box.biz.friend.FriendBiz
import com.meta.box.biz.friend.model.FriendInfo
import kotlinx.coroutines.launch
import app.data.remote.getFriendInfo

/**
 * A user's card: their profile, and whether they are a friend of the signed-in user already.
 */
class FriendInfoViewModel(private val metaRepository: DataApiService) : ViewModel() {

    /** The user (null when it could not be fetched) and whether they are a friend. */
    data class UserCard(val info: FriendInfo?, val isFriend: Boolean)

    private val cardLiveData = MutableLiveData<UserCard>()
    val card: LiveData<UserCard> = cardLiveData

    fun load(uuid: String) = viewModelScope.launch {
        val result = metaRepository.getFriendInfo(uuid)
        val isFriend = FriendBiz.friendList.value.any { it.uuid == uuid }
        cardLiveData.value = UserCard(if (result.isSuccess) result.data else null, isFriend)
    }
}
