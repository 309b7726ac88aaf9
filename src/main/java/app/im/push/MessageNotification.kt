/*
 * Decides whether an incoming message should lead to a notification and starts looking up who sent
 * it. It first works out whether the app is in front, from running processes on older Android
 * versions or from the top task on newer ones, and counts it as in the background unless that
 * check passes and the screen is on and unlocked. For background messages outside chatrooms it
 * asks the registered renderer for text, and only when text exists launches a coroutine that
 * fetches the sender's name into a shared reference.
 */
package app.im.push

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import app.chat.ui.ProviderRegistry
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 通知消息通知
 */
fun notifyMessage(context:Context,message:Message,totalCount:Int){
    val isAppOnTop: Boolean
    // Below API 23 the matching processes decide: service processes are skipped, and the first one
    // that is not in the background marks the app as in front.
    if (Build.VERSION.SDK_INT < 23) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isBackgroundProcess = false
        // Example: [service, background] ends with the flag true, so not in front; [background,
        // foreground] stops at the second with false; no matching process leaves it false, so in
        // front.
        for (info in am.runningAppProcesses) {
            //匹配指定包名和进程信息
            if (!info.processName.contains(context.packageName)) {
                continue
            }
            //服务进程跳过
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                continue
            }
            //后台进程继续查找，其他进程视为前台
            isBackgroundProcess =
                info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
            if (!isBackgroundProcess) {
                break
            }
        }
        isAppOnTop = !isBackgroundProcess
    } else {
        val packageName = context.packageName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        isAppOnTop = if (am == null) {
            false
        } else {
            // Only the topmost task is asked for; a missing manager, task list or top activity
            // counts as not in front.
            val runningTasks = am.getRunningTasks(1)
            if (runningTasks == null || runningTasks.isEmpty()) {
                false
            } else {
                //栈顶页面属于本应用
                val topActivity = runningTasks[0].topActivity
                topActivity != null && !TextUtils.isEmpty(packageName) && packageName == topActivity.packageName
            }
        }
    }
    //亮屏且未锁屏时才算在前台
    val isInBackground = !(isAppOnTop
            && (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
            && !(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
    val params = arrayOfNulls<Any>(1)
    params[0] = isInBackground
    timber.log.Timber.d("MessageNotificationManager isInBackground: %s", *params)
    // Chatroom messages never go further; the identity check on an enum constant behaves like
    // equality.
    if (isInBackground && message.conversationType !== Conversation.ConversationType.CHATROOM) {
        val type = message.conversationType
        // A reference holder lets the coroutine write the sender name from inside its lambda.
        val pushSender = Ref.ObjectRef<String>()
        val messageContent = message.content
        // The renderer is looked up by the content's runtime class; with no renderer nothing more
        // happens.
        val renderer = ProviderRegistry.getInstance().getRenderer(messageContent.javaClass)
        if (renderer != null) {
            val textContent = renderer.renderText(messageContent)
            val logMessage = "RongNotificationManager onReceiveMessageFromApp. conversationType:$type"
            timber.log.Timber.i(logMessage)
            if (textContent == null) {
                timber.log.Timber.e("RongNotificationManager onReceiveMessageFromApp Content is null. Return directly.")
            } else  {
                // The lookup runs on GlobalScope, tied to no lifecycle, so notifyMessage returns
                // before pushSender is filled.
                GlobalScope.launch {
                    val userId = message.targetId
                 try {
                     // toInt throws for a target id that is not a decimal number, which sends
                     // control to the catch below.
                     val uid = userId.toInt()
                     val userList = MetaCloud.getMessageStorage().getUserListById(listOf(uid));
                     // The sender falls back to a fixed placeholder when no user is found, the
                     // target id is not a number, or the lookup throws.
                     if(userList.size>0){
                         pushSender.element = userList.first().name
                     }else{
                         pushSender.element = "新用户消息"
                     }
                 }catch (e:Exception){
                     e.printStackTrace()
                     pushSender.element = "新用户消息"
                 }
                }
            }
        }
    }
}
