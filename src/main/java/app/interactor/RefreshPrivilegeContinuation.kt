/*
 * Refreshes privilege data in a fixed order: the privilege flow is collected in full before
 * privileges are observed, all privileges are loaded and the balance is read.
 */
package app.interactor

import app.data.remote.getUserBalance
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RefreshPrivilegeContinuation(
    private val interactor: UserPrivilegeInteractor,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = interactor.getUserPrivilege()
        flow.collect(RefreshPrivilegeFlowCollector(interactor))
        interactor.observeUserPrivilege()
        interactor.getUserAllPrivilege()
        interactor.getUserBalance()
    }
}
