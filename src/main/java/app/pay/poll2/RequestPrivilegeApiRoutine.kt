/*
 * Reads the user's privilege and decides whether a payment took effect by comparing its end time
 * with the last one stored for this user. On a newer end time while a payment is in progress, it
 * refreshes privileges and balance, saves the privilege, reports the result and stops polling.
 * Otherwise it schedules another 901 message.
 */
package app.pay.poll2

import app.pay.PayController2
import kotlinx.coroutines.flow.collect

class RequestPrivilegeApiRoutine(
    private val task: PayPollHelper,
    private val requestKey: String
) {
    suspend fun run() {
        // Each emission is itself a flow of privilege results
        task.getPrivilegeService().getUserPrivilege().collect { resultFlow ->
            resultFlow.collect { value ->
                val adFreeStore = task.getPrivilegeService().metaKV.getAnalyticsStore()
                val metaKv = adFreeStore.metaKv
                val key = "key_user_ad_privilege_all_time:${adFreeStore.getUuid()}"
                val beforePrivilegeEndTime = metaKv.getLong(key, 0L)
                timber.log.Timber.d(" ad_free_轮询特权结果  requestApi %s", PayController2.isPayInProgress())
                val currentPrivilegeEndTime = value.data?.endTime ?: 0L
                // For example, a stored 0 and a returned 1000 counts as success; equal or older
                // times do not.
                if (beforePrivilegeEndTime < currentPrivilegeEndTime && PayController2.isPayInProgress()) {
                    task.getPrivilegeService().getUserAllPrivilege()
                    task.getPrivilegeService().getUserBalance()
                    task.getPrivilegeService().saveAdPrivilege(value.data)
                    task.callback?.onPayResult(requestKey, task.payParams)
                    // Clearing payInProgress also makes the retry branch below false for any later
                    // emission.
                    PayController2.payInProgress.set(false)
                    PayController2.pending.set(false)
                    task.stopPolling()
                } else if (PayController2.isPayInProgress() && !task.finished) {
                    val delayTime = (task.pullIntervals?.get(task.pollIndex)?.toInt() ?: 5) * 1000L
                    timber.log.Timber.d("ad_free_轮询结果_loopPrivilegeNext_delayTime%s", delayTime)
                    task.handler.sendMessageDelayed(task.handler.obtainMessage(901, requestKey), delayTime)
                }
            }
        }
    }
}
