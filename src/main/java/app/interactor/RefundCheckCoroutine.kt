/*
 * Runs as a suspend lambda over a CoroutineScope, collecting checkLoginStatus and setting the
 * refund interactor's isAccountReady from each emission.
 */
package app.interactor

import timber.log.Timber
import kotlinx.coroutines.flow.collect
import app.data.remote.checkLoginStatus
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class RefundCheckCoroutine(
    private val refundRoute: AutoRefundInteractor,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        refundRoute.metaRepository.checkLoginStatus().collect {
            Timber.d("AutoRefundInteractor metaRepository.getRefundEntry:${it.data}")

            // Null data becomes false, and the last emission collected decides the final value.
            refundRoute.isAccountReady = it.data as Boolean? ?: false
        }
    }
}
