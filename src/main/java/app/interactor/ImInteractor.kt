/*
 * Wraps IM conversation calls on the remote service and sends each resulting ImUpdate both as a
 * sticky EventBus event and to an optional callback. deleteFriend calls observeMessages with
 * needSub false, then deleteMessages, then unsubscribeImConversation with an ImUpdateHandler2
 * bound to this interactor. Unread counts are fetched in GlobalScope and published through
 * LiveData.
 */
package app.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.storage.AppKvStore
import app.data.remote.MetaDataApiService
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.data.remote.setImConversationMute
import app.data.remote.subscribeImConversation
import app.data.remote.unsubscribeImConversation

class ImInteractor(
    val metaRepository: MetaDataApiService,
    metaKV: AppKvStore,
) {

    // 未读数量
    private val unreadCount = MutableLiveData<Int>()
    val unreadCountLive: LiveData<Int> = unreadCount

    /**
     * Posting sticky keeps the latest ImUpdate for subscribers that register later, and the
     * callback runs synchronously afterwards.
     */
    fun postImUpdate(data: ImUpdate, cause: ((ImUpdate) -> Unit)?) {
        EventBus.getDefault().postSticky(data)
        cause?.invoke(data)
    }

    suspend fun observeMessages(type: Conversation.ConversationType, uuid: String, needSub: Boolean, cause: ((ImUpdate) -> Unit)?) {
        metaRepository.setImConversationMute(type, uuid, needSub) { postImUpdate(it, cause) }
    }

    fun deleteMessages(conversationType: Conversation.ConversationType, friendUuid: String, cause: ((ImUpdate) -> Unit)?) {
        GlobalScope.launch {
            metaRepository.subscribeImConversation(conversationType, friendUuid) {
                postImUpdate(it, cause)
            }
        }
    }

    /**
     * Only the first call is awaited, while deleteMessages launches and returns, so unsubscribing
     * may start before its subscribe call completes.
     */
    suspend fun deleteFriend(uuid: String, type: Conversation.ConversationType) {
        observeMessages(type, uuid, false, null)
        deleteMessages(type, uuid, null)
        metaRepository.unsubscribeImConversation(type, uuid, ImUpdateHandler2(this@ImInteractor, type, uuid, null))
    }

    // 加载未读数
    fun loadUnreadCount() {
        GlobalScope.launch {
            MetaCloud.getUnReadCount {
                // postValue works from any thread, whichever thread the callback arrives on.
                unreadCount.postValue(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun postImUpdate(owner: ImInteractor, data: ImUpdate, cause: ((ImUpdate) -> Unit)?) = owner.postImUpdate(data, cause)
    }
}
