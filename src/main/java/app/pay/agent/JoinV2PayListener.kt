/*
 * Forwards payment outcomes to the V2 agent controller. It works like the V1 listener, but it
 * reports success with a code of 200 and ends a failure through the controller's onPayFailed with
 * the error code. An update sends a third-party-jump analytics event. When the order qualifies, it
 * installs a V2PayQueryListener on the shared PayPollTimer and then starts the timer with the
 * order code.
 */
package app.pay.agent

import timber.log.Timber
import app.pandora.AnalyticsTracker
import app.analytics2.EventNames
import app.pay.PayController2
import app.pay.PayResultCallback
import app.pay.poll.PayPollTimer
import com.meta.box.data.model.pay.PayParams

class JoinV2PayListener(private val agentPay: AgentPayController) : PayResultCallback {
    override fun onPaySuccess(params: PayParams?) {
        Timber.d("JoinV2AgentPay  onPaySuccess")
        // Null params are dropped, so nothing is reported.
        if (params != null) {
            agentPay.reportPayResult(true, params, 200)
        }
    }

    override fun onPayFailure(params: PayParams?, code: Int?, message: String?) {
        Timber.d("JoinV2AgentPay  onPayFailed")
        // With null params the version is null and the price falls back to 0 before widening to
        // Long.
        agentPay.dispatchFailedMessage(
            code,
            message,
            params?.agentPayVersion,
            (params?.getRealPrice() ?: 0).toLong()
        )
        agentPay.onPayFailed(params, code)
    }

    override fun onPayUpdate(params: PayParams?) {
        Timber.d("JoinV2AgentPay  onStartThirdPay")
        val rechargeQuotaLabel =
            mapOf(
                "pkgName" to (params?.gamePackageName ?: ""),
                "rechargeQuota" to (params?.pPrice ?: ""),
                "channel" to (params?.payChannel ?: ""),
                "voucherQuota" to (params?.preferentialPrice ?: "")
            )
        val event = AnalyticsTracker.newEvent(EventNames.eventJumpThirdPay)
        event.putParams(rechargeQuotaLabel)
        event.send()
        Timber.d("JoinV2AgentPay  rechargeLoop")
        // 没用三方支付 并且 有订单号 才走轮询
        if (params != null && params.payChannel != 1 && params.orderCode != null && PayController2.isPayInProgress() && PayController2.isPending()) {
            if (PayPollTimer.instance == null) {
                PayPollTimer.instance = PayPollTimer()
            }
            (PayPollTimer.instance as PayPollTimer).callback = V2PayQueryListener(agentPay, params)
            if (PayPollTimer.instance == null) {
                PayPollTimer.instance = PayPollTimer()
            }
            (PayPollTimer.instance as PayPollTimer).start(params.orderCode!!)
        }
    }
}
