/*
 * Poll callback for V1 orders. When a result arrives while PayController2 is still pending, it
 * reports success and dismisses and clears the V1 dialog. It then always detaches itself from the
 * shared PayPollTimer.
 */
package app.pay.agent

import app.pay.PayController2
import app.pay.poll.PayPollTimer
import com.meta.box.data.model.pay.PayParams

class V1PayQueryListener(private val agentPay: AgentPayV1Controller, private val payParams: PayParams?) : PayPollTimer.PollCallback {

    override fun onResult(orderId: String) {
        if (PayController2.isPending()) {
            agentPay.reportPayResult(true, payParams, null)
            agentPay.v1Dialog?.dismissView()
            agentPay.v1Dialog = null
        }
        if (PayPollTimer.instance == null) {
            PayPollTimer.instance = PayPollTimer()
        }
        (PayPollTimer.instance as PayPollTimer).callback = null
    }
}
