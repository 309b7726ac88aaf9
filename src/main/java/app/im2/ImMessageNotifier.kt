/*
 * Handles each incoming IM message by rebroadcasting it to an in-process and a cross-process event
 * bus, calling RongImHelper.launchInit, and then deciding whether to show a notification.
 * Notification is considered only when left is 0 and the message did not arrive in a package. A
 * mention of everyone, or of the current user, notifies at once; otherwise a quiet-time check
 * decides.
 */
package app.im2

import app.chat.ui.UserInfoCache
import app.im.push.notifyMessage
import app.mgs.util.JsonMapper as GsonUtil
import com.ly123.tes.mgs.metacloud.ImMessageListener
import com.ly123.tes.mgs.metacloud.message.ImMessageEvent
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.MentionedInfo
import com.meta.box.data.model.mgs.MgsMessageEvent
import android.text.TextUtils
import java.util.Calendar
import xiaofei.library.hermes.eventbus.HermesEventBus

class ImMessageNotifier : ImMessageListener {
    override fun onReceived(messageEvent: ImMessageEvent) {
        // Chatroom messages skip the sticky post, so they are not delivered to EventBus
        // subscribers that register later.
        if (messageEvent.message.conversationType != Conversation.ConversationType.CHATROOM) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(messageEvent)
        }
        // The content is serialized to JSON and wrapped with the target id, conversation type and
        // message type before posting through HermesEventBus.
        val event = MgsMessageEvent(messageEvent.message.targetId, messageEvent.message.conversationType, messageEvent.message.messageType, "event_type_custom_message", GsonUtil.gson.toJson(messageEvent.message.content))
        HermesEventBus.getDefault().post(event)
        // Runs for every message, including chatroom ones and ones that end up with no
        // notification.
        RongImHelper.launchInit()
        val left = messageEvent.left
        val hasPackage = messageEvent.hasPackage
        val message = messageEvent.message
        // Only left 0 with hasPackage false reaches any notification path; e.g. a message with
        // left 3 still posts both events above but shows nothing.
        if (left == 0 && !hasPackage) {
            val application = RongImHelper.application
            if (message.content.mentionedInfo != null) {
                // If Type == PART, only applies to the current user.
                val mentionedInfo = message.content.mentionedInfo
                // A mention of everyone notifies without any quiet-time check, and the return
                // prevents a second notification further down.
                if (mentionedInfo.type == MentionedInfo.MentionedType.ALL) {
                    notifyMessage(application, message, left)
                    return
                } else if (mentionedInfo.type == MentionedInfo.MentionedType.PART) {
                    val mentionedUserIdList = mentionedInfo.mentionedUserIdList
                    // A null current user only matches a null entry in the list; if the user is
                    // not listed, control falls through to the quiet-time check.
                    if (mentionedUserIdList != null && mentionedUserIdList.contains(UserInfoCache.currentUser?.userId)) {
                        notifyMessage(application, message, left)
                        return
                    }
                }
            }
            // no conversation quiet time is configured
            val quiteTime: String? = null
            if (!TextUtils.isEmpty(quiteTime) && quiteTime!!.contains(":")) {
                val ts = quiteTime.split(":".toRegex()).toTypedArray()
                var hour: Int = -1
                var minute: Int = -1
                var second: Int = -1
                if (ts.size >= 3) {
                    try {
                        hour = ts[0].toInt()
                        minute = ts[1].toInt()
                        second = ts[2].toInt()
                    } catch (ex: NumberFormatException) {
                        timber.log.Timber.e("MessageNotificationManager getConversationNotificationStatus NumberFormatException")
                    }
                }
                val inBetweenStartAndEnd: Boolean
                if (hour != -1 && minute != -1 && second != -1) {
                    val calendarStart = Calendar.getInstance()
                    calendarStart[Calendar.HOUR_OF_DAY] = hour
                    calendarStart[Calendar.MINUTE] = minute
                    calendarStart[Calendar.SECOND] = second
                    val calendarEnd = Calendar.getInstance()
                    calendarEnd.timeInMillis = calendarStart.timeInMillis + 0
                    val now = Calendar.getInstance()
                    inBetweenStartAndEnd = if (now[Calendar.DATE] != calendarEnd[Calendar.DATE]) {
                        if (now.before(calendarStart)) {
                            calendarEnd.add(Calendar.DATE, -1)
                            now.before(calendarEnd)
                        } else {
                            true
                        }
                    } else {
                        now.after(calendarStart) && now.before(calendarEnd)
                    }
                } else {
                    inBetweenStartAndEnd = false
                }
                if (inBetweenStartAndEnd) {
                    timber.log.Timber.d("MessageNotificationManager in quiet time, don't notify.")
                } else {
                    notifyMessage(application, message, left)
                }
            } else {
                // With no usable quiet time, every message reaching this point is notified.
                notifyMessage(application, message, left)
            }
        }
    }
}
