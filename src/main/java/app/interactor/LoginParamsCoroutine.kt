package app.interactor

suspend fun AccountInteractor.getLoginParams(callback: (suspend (Boolean) -> Unit)) {
    // Always reports true, in the caller's coroutine.
    callback(true)
}
