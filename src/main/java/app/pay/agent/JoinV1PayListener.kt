/*
 * Forwards payment outcomes to the V1 agent controller. Success reports a positive result. Failure
 * dispatches a failure message and then runs the controller's finish step. An update sends a
 * third-party-jump analytics event and may start order polling on the shared PayPollTimer
 * singleton, which gets a V1PayQueryListener as its callback before it is started with the order
 * code.
 */
package app.pay.agent

import app.analytics2.EventNames
import timber.log.Timber
import app.pandora.AnalyticsTracker
import app.pay.PayController2
import app.pay.PayResultCallback
import app.pay.poll.PayPollTimer
import com.meta.box.data.model.pay.PayParams

class JoinV1PayListener(private val agentPay: AgentPayV1Controller) : PayResultCallback {
    override fun onPaySuccess(params: PayParams?) {
        Timber.d("JoinV1AgentPay  onPaySuccess")
        // Null params are dropped, so nothing is reported.
        if (params != null) {
            agentPay.reportPayResult(true, params, null)
        }
    }

    override fun onPayFailure(params: PayParams?, code: Int?, message: String?) {
        Timber.d("JoinV1AgentPay  onPayFailed%s", message)
        // Failure is dispatched even with null params, using a null version and a price of 0.
        agentPay.dispatchFailedMessage(
            code,
            message,
            params?.agentPayVersion,
            (params?.getRealPrice() ?: 0).toLong()
        )
        AgentPayV1Controller.onPayFinished(agentPay, params, message)
    }

    override fun onPayUpdate(params: PayParams?) {
        Timber.d("JoinV1AgentPay  onStartThirdPay")

        val rechargeQuotaLabel =
            mapOf(
                "pkgName" to (params?.gamePackageName ?: ""),
                "rechargeQuota" to (params?.pPrice ?: ""),
                "channel" to (params?.payChannel ?: ""),
                "voucherQuota" to (params?.preferentialPrice ?: ""),
            )
        val event = AnalyticsTracker.newEvent(EventNames.eventJumpThirdPay)
        event.putParams(rechargeQuotaLabel)
        event.send()

        Timber.d("JoinV1AgentPay  rechargeLoop")
        // 没用三方支付 并且 有订单号 才走轮询
        if (params != null && params.payChannel != 1 && params.orderCode != null && PayController2.isPayInProgress() && PayController2.isPending()) {
            if (PayPollTimer.instance == null) {
                PayPollTimer.instance = PayPollTimer()
            }
            (PayPollTimer.instance as PayPollTimer).callback = V1PayQueryListener(agentPay, params)
            if (PayPollTimer.instance == null) {
                PayPollTimer.instance = PayPollTimer()
            }
            (PayPollTimer.instance as PayPollTimer).start(params.orderCode!!)
        }
    }
}
