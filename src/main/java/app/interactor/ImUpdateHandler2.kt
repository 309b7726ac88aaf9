package app.interactor

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate

/**
 * Receives the update of a friend's conversation as it is dropped: the unread count is reloaded and the update posted.
 */
class ImUpdateHandler2(
    private val owner: ImInteractor,
    val type: Conversation.ConversationType,
    val uuid: String,
    private val callback: ((ImUpdate) -> Unit)?,
) : (ImUpdate) -> Unit {
    override fun invoke(update: ImUpdate) {
        owner.loadUnreadCount()
        owner.postImUpdate(update, callback)
    }
}
