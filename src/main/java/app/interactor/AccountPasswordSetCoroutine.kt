/*
 * Logs in with an account and password. The repository's loadGroupInfoTriple flow is collected
 * through AccountPasswordSetCollector, which reports a successful login to the interactor and then
 * forwards each state, unchanged, to the caller's collector.
 */
package app.interactor

import app.data.base.BaseState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.loadGroupInfoTriple

class AccountPasswordSetCoroutine(private val interactor: AccountInteractor, private val account: String, private val password: String) {

    suspend fun accountPasswordSet(collector: FlowCollector<BaseState>) {
        interactor.metaRepository.loadGroupInfoTriple(account, password).collect(AccountPasswordSetCollector(interactor, collector))
    }

    class AccountPasswordSetCollector(
        private val interactor: AccountInteractor,
        private val downstream: FlowCollector<BaseState>,
    ): FlowCollector<BaseState> {

        override suspend fun emit(value: BaseState) {
            value.let {
                if (StateType.SuccessLogin.matches(value)) {
                    // The cast relies on every state matching SuccessLogin being a
                    // LoginSuccessState. The interactor is told of the login before downstream
                    // sees the state.
                    interactor.onLoginStatusChanged((it as LoginSuccessState).userInfo)
                }
                downstream.emit(it)
            }
        }
    }

}
