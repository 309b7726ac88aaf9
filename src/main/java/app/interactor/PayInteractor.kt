/*
 * Connects payment-related remote requests and cross-process payment events to callers. Each
 * request method collects a repository flow in a coroutine and hands every result to a
 * caller-supplied callback on the main dispatcher. Registering with HermesEventBus in init lets
 * the two onEvent handlers receive events. Pay results are forwarded to payResultCallback, and
 * balance updates are posted into leCoinLiveData.
 */
package app.interactor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.archive.AppState
import app.data.remote.MetaDataApiService
import timber.log.Timber
import app.pay.platform.PayEventListener
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.UserBalanceUpdateEvent
import com.meta.box.data.model.pay.FennoVioResultEvent
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.data.model.pay.PaymentDiscountResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xiaofei.library.hermes.eventbus.HermesEventBus
import app.data.remote.getArrayIntegerList
import app.data.remote.getPaymentDiscount
import app.data.remote.getUserBalance
import app.data.remote.isNameRegistered

class PayInteractor(val metaRepository: MetaDataApiService, val metaApp: Application) {

    /**
     * 用户余额
     */
    val leCoinLiveData = MutableLiveData<Long>()

    /**
     * Set by the caller. While it is null, pay result events are only logged.
     */
    @JvmField var payResultCallback: PayEventListener<FennoVioResultEvent>? = null

    val tag = "PayInteractor"

    init {
        HermesEventBus.getDefault().register(this)
    }

    fun getLeCoinDiscount(
        paymentDiscountInfo: PaymentDiscountInfo,
        callBack: (Pair<PaymentDiscountResult?, Long>) -> Unit
    ) = GlobalScope.launch {
        // combine emits once both flows have emitted, pairing their latest values. For example, a
        // failed discount with a balance of "120" yields Pair(null, 120), and a missing balance
        // yields 0.
        combine(
            metaRepository.getPaymentDiscount(paymentDiscountInfo),
            metaRepository.getUserBalance()
        ) { paymentDiscount, userBalance ->
            val paymentDiscountResult =
                if (paymentDiscount.isSuccess) paymentDiscount.data else null
            Pair(
                paymentDiscountResult,
                (userBalance.data?.leCoinNum ?: "0").toLong()
            )
        }.catch {
            // Any upstream exception, including a non-numeric leCoinNum failing in toLong, reports
            // Pair(null, 0L) instead of a result.
            withContext(Dispatchers.Main) {
                callBack(Pair(null, 0L))
            }
        }.collect {
            withContext(Dispatchers.Main) {
                callBack(it)
            }
        }
    }

    fun closeOrder(orderId: String) = GlobalScope.launch {
        // Each emission is collected and discarded, so only the request's side effects matter.
        metaRepository.checkBindState(orderId).collect {

        }
    }

    fun getPayChanel(
        senseCode: String,
        callBack: (DataResult<java.util.ArrayList<Int>>) -> Unit
    ) = GlobalScope.launch {
        metaRepository.getArrayIntegerList(senseCode)
            .collect {
                withContext(Dispatchers.Main) {
                    callBack(it)
                }
                // Logs after the callback has run on the main dispatcher.
                Timber.d("支付渠道 %s", it.data)
            }
    }

    /**
     * Suspends the calling coroutine until the flow completes, invoking the callback once per
     * emission.
     */
    suspend fun rechargeLoop(orderId: String, callback: (DataResult<Boolean>) -> Unit) {
        metaRepository.isNameRegistered(orderId).collect {
            withContext(Dispatchers.Main) {
                callback(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(payResultEntity: FennoVioResultEvent) {
        Timber.i(
            "收到支付结果: %s , 进程: %s extra: %s",
            payResultEntity.payStatus,
            AppState.processType,
            payResultEntity.payOrderId
        )
        payResultCallback?.onPayEvent(payResultEntity)
    }

    /**
     * Uses the default thread mode, so this may run off the main thread. postValue is therefore
     * used rather than setValue.
     */
    @Subscribe
    fun onEvent(payResultEntity: UserBalanceUpdateEvent) {
        Timber.i(
            "收到用户余额变化结果: %s , 进程: %s ",
            payResultEntity.leCoinNum,
            AppState.processType,
        )
        leCoinLiveData.postValue(payResultEntity.leCoinNum)
    }
}
