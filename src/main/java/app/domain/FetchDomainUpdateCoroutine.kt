package app.domain

import kotlinx.coroutines.CoroutineScope

/** Fetches the server's domain config and applies it when it is newer than the cached one. */
class FetchDomainUpdateCoroutine : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DomainInteractor.fetchUpdateDomainResult()
    }
}
