package app.lock.control

import app.dalraria.request.LockRequest

suspend fun lockRequestSecondCoroutine() {
    timber.log.Timber.d("DALRARIA-LockRequest requestSecond")
    // Repeats the most recent request using its stored key list and event.
    LockRequest.dealRequest(LockRequest.lastKeyList, LockRequest.lastLockEvent, false)
}

/** The follow-up request as a coroutine body, as the location report launches it. */
class LockRequestSecondCoroutine(completion: kotlin.coroutines.Continuation<Unit>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = lockRequestSecondCoroutine()
}
