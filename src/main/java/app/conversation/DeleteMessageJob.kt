/*
 * Deletes one chat message by id. It looks the message up through ConversationManager, hands it to
 * the Tencent IM message manager, and reports the outcome through the optional callback as true on
 * success or false on failure.
 */
package app.conversation

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import timber.log.Timber

class DeleteMessageJob(
    private val messageId: String,
    private val callback: ((Boolean) -> Unit)?
) {
    suspend fun execute() {
        val message = ConversationManager.INSTANCE.findMessage(messageId)
        // A missing message is reported as false without calling the SDK, the same result as an
        // SDK error.
        if (message == null) {
            Timber.w("Failed to delete message. Message does not exist. :${messageId}")
            callback?.invoke(false)
            return
        }
        V2TIMManager.getMessageManager().deleteMessages(listOf(message), object : V2TIMCallback {
            override fun onSuccess() {
                callback?.invoke(true)
            }

            override fun onError(code: Int, desc: String?) {
                Timber.w("Failed to delete message. code:${code} msg:${desc}")
                callback?.invoke(false)
            }
        })
    }
}
