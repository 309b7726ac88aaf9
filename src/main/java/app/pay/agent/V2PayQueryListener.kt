/*
 * Poll callback for V2 orders. When a result arrives while PayController2 is still pending, it
 * reports success with code 200 and dismisses and clears the controller's payController. It then
 * always detaches itself from the shared PayPollTimer.
 */
package app.pay.agent

import app.pay.PayController2
import app.pay.poll.PayPollTimer
import com.meta.box.data.model.pay.PayParams

class V2PayQueryListener(private val agentPay: AgentPayController, private val payParams: PayParams?) : PayPollTimer.PollCallback {

    override fun onResult(orderId: String) {
        if (PayController2.isPending()) {
            agentPay.reportPayResult(true, payParams, 200)
            agentPay.payController?.dismissView()
            agentPay.payController = null
        }
        if (PayPollTimer.instance == null) {
            PayPollTimer.instance = PayPollTimer()
        }
        (PayPollTimer.instance as PayPollTimer).callback = null
    }
}
