/*
 * Tracks a pending account log-off. collectLogoffStatus turns each status from the repository into
 * a LogoffCountDownTimer on the main thread, restarted from the latest value. The timer stops when
 * no log-off is pending or when a LOGOUT_SUCCESS event arrives. init registers for EventBus events
 * only after that collection returns.
 */
package app.interactor

import android.os.CountDownTimer
import app.data.remote.MetaDataApiService
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LogoffInteractor(
    private val metaRepository: MetaDataApiService,
    val accountInteractor: AccountInteractor,
) {
    public var remainingSeconds: Long = 0L
    private var countDownTimer: CountDownTimer? = null

    fun stopTimer() {
        remainingSeconds = 0L
        countDownTimer?.cancel()
        countDownTimer = null
    }

    suspend fun collectLogoffStatus(onChange: (Long) -> Unit) {
        metaRepository.observeLongResult().collect {
            // A failed result or null data becomes -1, which neither starts nor stops the timer
            // but is still passed to onChange.
            val status = (if (it.isSuccess) it.data else null) ?: -1L

            // 用户还在注销CD期间
            if (status > 0L) {
                withContext(Dispatchers.Main) {
                    // Cancelling the old timer first keeps only one countdown running when
                    // statuses repeat.
                    stopTimer() // 停止计时器

                    remainingSeconds = status // 取最新的值
                    // For example, a status of 30 gives a 30000 ms timer ticking once a second.
                    countDownTimer = LogoffCountDownTimer(
                        this@LogoffInteractor,
                        status * 1000
                    ) // 重新启动
                    countDownTimer?.start()
                }
            } else if (status == 0L) {
                // no log-off pending (none asked for, or it was cancelled): no countdown is left
                withContext(Dispatchers.Main) { stopTimer() }
            }

            onChange(status)
        }


    }

    suspend fun init() {
        collectLogoffStatus { }
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginStatusEvent: LoginStatusEvent) {
        when (loginStatusEvent) {
            LoginStatusEvent.LOGOUT_SUCCESS -> {
                stopTimer()
            }

            else -> {}
        }
    }
}
