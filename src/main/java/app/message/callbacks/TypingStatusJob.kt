/*
 * Sends a delayed typing-status notice. After six seconds it switches to the main dispatcher and
 * gives each registered typing listener a one-element TypingStatus list for this user and
 * timestamp.
 */
package app.message.callbacks

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.TypingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 *
 *  @Desc : 正在输入状态定时通知，6 秒后在主线程通知监听者该会话的输入状态。
 *
 */
class TypingStatusJob(
    private val conversationType: Conversation.ConversationType,
    private val conversationId: String,
    private val userId: String,
    private val timestamp: Long
) {
    suspend fun execute() {
        // Cancelling the coroutine during this delay stops the notice from being sent.
        delay(6000L)
        withContext(Dispatchers.Main) {
            TypingStatusListeners.typingListeners.forEach {
                it.onTypingStatusChanged(conversationType, conversationId, listOf(TypingStatus(userId, null, timestamp)))
            }
        }
    }
}
