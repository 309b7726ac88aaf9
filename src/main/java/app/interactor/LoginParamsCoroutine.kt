package app.interactor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun AccountInteractor.getLoginParams(callback: (suspend (Boolean) -> Unit)) {
    // Always reports true, in the caller's coroutine.
    callback(true)
}

/**
 * Started by GuestLoginObserver once the device id is there: the login block gets its turn.
 */
class LoginParamsCoroutine(
    private val loginCallback: Function2<*, *, *>,
    continuation: Continuation<*>?,
) : suspend CoroutineScope.() -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (loginCallback as suspend (Boolean) -> Unit).invoke(true)
    }
}
