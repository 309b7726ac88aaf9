/*
 * Checks an order's recharge status once. On success it stops order polling and starts privilege
 * polling through message 901; otherwise it schedules another 900 message.
 */
package app.pay.poll2

import app.interactor.PayInteractor

class RequestOrderApiRoutine(
    private val task: PayPollHelper,
    private val orderId: String
) {
    suspend fun run() {
        (task.paymentService.value as PayInteractor).rechargeLoop(orderId) { response ->
            if (response.isSuccess) {
                timber.log.Timber.d("ad_free_订单结果_支付成功")
                timber.log.Timber.d("ad_free_轮询订单结果_结束")
                task.handler.removeMessages(900)
                task.cancelled = true
                // Set to -1 because the 901 handler increments first, so the first privilege poll
                // uses index 0.
                task.pollIndex = -1
                task.handler.sendMessage(task.handler.obtainMessage(901, orderId))
            } else {
                if (!task.finished) {
                    // Interval entries are taken as seconds; a missing list or entry gives 5, so
                    // 5000 ms.
                    val delayTime = (task.pullIntervals?.get(task.pollInterval)?.toInt() ?: 5) * 1000L
                    timber.log.Timber.d("ad_free_轮询结果_loopOrderNext_delayTime%s", delayTime)
                    task.handler.sendMessageDelayed(task.handler.obtainMessage(900, orderId), delayTime)
                }
            }
        }
    }
}
