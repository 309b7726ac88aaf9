/*
 * Dispatches poll messages: what 900 schedules the next order check and 901 the next privilege
 * check, each on an IO coroutine.
 */
package app.pay.poll2

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PrivilegeMessageHandler(private val task: PayPollHelper) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            900 -> {
                val key = message.obj as String
                // The counter is advanced before the bound check, so with three intervals a retry
                // runs only while the new count is 0, 1 or 2.
                task.pollInterval++
                if (task.pollInterval < (task.pullIntervals?.size ?: 0) && !task.cancelled && !TextUtils.isEmpty(key)) {
                    GlobalScope.launch(Dispatchers.IO) {
                        RequestOrderApiRoutine(task, key).run()
                    }
                }
            }
            901 -> {
                val key = message.obj as String
                task.pollIndex++
                if (task.pollIndex < (task.pullIntervals?.size ?: 0) && !task.finished && !TextUtils.isEmpty(key)) {
                    GlobalScope.launch(Dispatchers.IO) {
                        RequestPrivilegeApiRoutine(task, key).run()
                    }
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
