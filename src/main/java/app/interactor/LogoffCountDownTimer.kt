/*
 * Counts a log-off cooldown down in one-second ticks, storing each tick's time left in
 * LogoffInteractor.remainingSeconds. On finish it clears that value and starts a logout on the
 * main dispatcher, logging every state.
 */
package app.interactor

import android.os.CountDownTimer
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LogoffCountDownTimer(val logoffInteractor: LogoffInteractor, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        // 清除剩余时间
        logoffInteractor.remainingSeconds = 0L

        // 尝试去注销
        // todo需要注意是否能在主线程执行？有必要进入IO线程吗？
        // 注销请求
        GlobalScope.launch(Dispatchers.Main) {
            // Passing false leaves login_token in place; the emitted states are only logged, not
            // acted on.
            logoutFlow(false, logoffInteractor.accountInteractor).collect {
                Timber.d("logout %s", it)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) { // 保存注销剩余的时间
        logoffInteractor.remainingSeconds = millisUntilFinished
    }
}
