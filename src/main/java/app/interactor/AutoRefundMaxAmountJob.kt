/*
 * When invoked as a coroutine block, this job's only work is calling getTTaiConfig with 301 on the
 * owner's ttaiInteractor.
 */
package app.interactor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AutoRefundMaxAmountJob(private val owner: AutoRefundInteractor, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.ttaiInteractor.getTTaiConfig(301)
    }
}
