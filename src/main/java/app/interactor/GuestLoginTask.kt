package app.interactor

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread: waits for the device id and then hands the login block its turn, as
 * AvailableLoginParamsJob does.
 */
class GuestLoginTask(
    private val accountInteractor: AccountInteractor,
    private val forceLogin: suspend (Boolean) -> Unit,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val observer = GuestLoginObserver(accountInteractor, forceLogin as Function2<*, *, *>) as Observer<String>
        accountInteractor.loginTokenObserver = observer
        accountInteractor.deviceInteractor.deviceIdLiveData.observeForever(observer)
    }
}
