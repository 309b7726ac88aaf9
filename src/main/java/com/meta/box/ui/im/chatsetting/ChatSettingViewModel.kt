package com.meta.box.ui.im.chatsetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.MetaDataApiService
import app.interactor.FriendInteractor
import app.interactor.ImInteractor
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.biz.friend.FriendBiz
import com.meta.box.biz.friend.model.FriendInfo
import kotlinx.coroutines.launch
import app.data.remote.getFriendInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The settings of the chat with a friend: the friend, muting the chat, clearing its messages and deleting the
 * friend.
 */
class ChatSettingViewModel(
    private val metaRepository: MetaDataApiService,
    private val imInteractor: ImInteractor,
    private val friendInteractor: FriendInteractor,
) : ViewModel() {

    private val type = Conversation.ConversationType.PRIVATE

    private val friendLiveData = MutableLiveData<FriendInfo?>()
    val friend: LiveData<FriendInfo?> = friendLiveData

    private val muteLiveData = MutableLiveData(false)
    val mute: LiveData<Boolean> = muteLiveData

    fun load(uuid: String) = viewModelScope.launch {
        muteLiveData.value = MetaCloud.isConversationMute(type, uuid)
        val friend = FriendBiz.friendList.value.firstOrNull { it.uuid == uuid }
        if (friend != null) {
            friendLiveData.value = friend
            return@launch
        }
        val result = metaRepository.getFriendInfo(uuid)
        friendLiveData.value = if (result.isSuccess) result.data else null
    }

    fun setMute(uuid: String, mute: Boolean) {
        MetaCloud.setConversationMute(type, uuid, mute)
        muteLiveData.value = mute
    }

    suspend fun clearMessages(uuid: String): Boolean = suspendCancellableCoroutine { cont ->
        MetaCloud.clearMessages(type, uuid) { cont.resume(it) }
    }.also { imInteractor.loadUnreadCount() }

    /**
     * Deletes the friend, and with them the chat.
     */
    suspend fun deleteFriend(uuid: String): Boolean {
        val result = FriendBiz.deleteFriend(uuid)
        if (!result.isSuccess || result.data != true) {
            return false
        }
        MetaCloud.removeConversation(type, uuid, null)
        friendInteractor.refreshFriendsAsync()
        imInteractor.loadUnreadCount()
        return true
    }
}
