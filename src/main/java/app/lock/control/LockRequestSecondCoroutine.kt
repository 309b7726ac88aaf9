package app.lock.control

import app.dalraria.request.LockRequest

suspend fun lockRequestSecondCoroutine() {
    f0.a.a.d.a("DALRARIA-LockRequest requestSecond")
    // Repeats the most recent request using its stored key list and event.
    LockRequest.doRequest(LockRequest.lastKeyList, LockRequest.lastLockEvent, false)
}
