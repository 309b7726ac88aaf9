package com.meta.box.ui.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.MetaDataApiService
import app.interactor.ImInteractor
import com.ly123.tes.mgs.metacloud.IConversationListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.box.biz.friend.FriendBiz
import kotlinx.coroutines.launch
import app.data.remote.getSimpleUser
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The signed-in user's private chats, newest first, page by page, with each partner's name and avatar; the list
 * reloads whenever a chat changes.
 */
class ConversationListViewModel(
    private val metaRepository: MetaDataApiService,
    private val imInteractor: ImInteractor,
) : ViewModel() {

    companion object {
        const val PAGE_SIZE = 20
    }

    /** A chat as a row shows it. */
    data class ConversationItem(val conversation: MetaConversation, val name: String, val avatar: String?)

    /** The rows, whether they replace the list, and whether there are more. */
    data class ConversationPage(val list: List<ConversationItem>, val refresh: Boolean, val end: Boolean)

    private val pageLiveData = MutableLiveData<ConversationPage>()
    val page: LiveData<ConversationPage> = pageLiveData

    private var nextSeq: String? = null

    private var generation = 0

    private val conversationListener = IConversationListener { refresh() }

    init {
        MetaCloud.registerConversationListener(conversationListener)
    }

    fun refresh() = load(true)

    fun loadMore() = load(false)

    private fun load(refresh: Boolean) = viewModelScope.launch {
        val gen = if (refresh) ++generation else generation
        val from = if (refresh) null else nextSeq
        val result = fetch(from)
        if (gen != generation) return@launch
        if (result == null) {
            pageLiveData.value = ConversationPage(emptyList(), refresh, true)
            return@launch
        }
        val items = result.data.orEmpty().map { item(it) }
        if (gen != generation) return@launch
        nextSeq = result.nextSeq
        pageLiveData.value = ConversationPage(items, refresh, result.isFinished)
        if (refresh) imInteractor.loadUnreadCount()
    }

    private suspend fun fetch(from: String?): PagingResult<List<MetaConversation>>? = suspendCancellableCoroutine { cont ->
        MetaCloud.getConversationListByPage(from, PAGE_SIZE, Conversation.ConversationType.PRIVATE,
            object : ValueCallback<PagingResult<List<MetaConversation>>> {
                override fun onSuccess(data: PagingResult<List<MetaConversation>>) = cont.resume(data)
                override fun onError(code: Int, desc: String) = cont.resume(null)
            })
    }

    private suspend fun item(conversation: MetaConversation): ConversationItem {
        val targetId = conversation.targetId
        val friend = FriendBiz.friendList.value.firstOrNull { it.uuid == targetId }
        if (friend != null) {
            return ConversationItem(conversation, friend.remark?.takeIf { it.isNotBlank() } ?: friend.name.orEmpty(), friend.avatar)
        }
        val user = runCatching { metaRepository.getSimpleUser(targetId) }.getOrNull()
        val sender = conversation.lastMessage?.content?.userInfo?.takeIf { it.userId == targetId }
        return ConversationItem(
            conversation,
            user?.remark?.takeIf { it.isNotBlank() } ?: user?.nickname ?: sender?.name ?: targetId,
            user?.avatar ?: sender?.portraitUri?.toString(),
        )
    }

    override fun onCleared() {
        MetaCloud.unregisterConversationListener(conversationListener)
        super.onCleared()
    }
}
