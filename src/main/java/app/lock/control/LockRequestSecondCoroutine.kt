package app.lock.control

import app.dalraria.request.LockRequest

suspend fun lockRequestSecondCoroutine() {
    timber.log.Timber.d("DALRARIA-LockRequest requestSecond")
    // Repeats the most recent request using its stored key list and event.
    LockRequest.dealRequest(LockRequest.lastKeyList, LockRequest.lastLockEvent, false)
}
