package app.startup2

import app.evlarex.service.KeFuInteractorHolder
import app.interactor.KeFuInteractor

/**
 * meta-kefu初始化
 */
suspend fun kefu() {
    // This runs in the caller's coroutine context.
    (KeFuInteractorHolder.service.value as KeFuInteractor).init()
}
