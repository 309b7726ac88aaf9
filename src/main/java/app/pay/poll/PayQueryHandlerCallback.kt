/*
 * Runs one poll round for PayPollTimer per message. The order code in the message triggers a
 * PayInteractor query on the IO dispatcher. Success notifies the timer's callback and stops the
 * timer, and failure re-posts the message with a growing delay while payment is pending. Rounds
 * run only while retryCount is below remainingCount and the timer is not stopped.
 */
package app.pay.poll

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import timber.log.Timber
import app.pay.PayController2
import app.interactor.PayInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PayQueryHandlerCallback(private val task: PayPollTimer) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        // Other message codes are ignored; returning false on every path lets the Handler's own
        // handleMessage run as well.
        if (msg == null || msg.what != 901) return false
        val code = msg.obj as String
        if (task.retryCount < task.remainingCount && !task.isStopped) {
            Timber.d("MGS_MOD_PAY_CODE_PAY  requestApi")
            if (!(TextUtils.isEmpty(code) && PayController2.isPayInProgress())) {
                GlobalScope.launch(Dispatchers.IO) {
                    (task.payServiceLazy.value as PayInteractor).rechargeLoop(code) { result ->
                        if (result.isSuccess) {
                            // 成功处理
                            task.callback?.onResult(code)
                            task.stop()
                        } else {
                            if (PayController2.isPending()) {
                                // 按已重试次数递增延迟后再次查询
                                task.handler.sendMessageDelayed(
                                    task.handler.obtainMessage(
                                        901,
                                        code
                                    ),
                                    ((task.retryCount + 1) * task.retryCount).toLong()
                                )
                            } else {
                                task.stop()
                            }
                        }
                    }
                }
            }
            task.retryCount++
        }
        return false
    }
}
