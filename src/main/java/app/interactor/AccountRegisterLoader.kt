/*
 * Sends the account and password through the repository's group-detail request and relays every
 * emitted state, in order, to the caller's collector. Before relaying a state, the nested
 * collector hands the user info to the interactor if the state is a successful login.
 */
package app.interactor

import app.data.base.BaseState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.fetchGroupDetailPair

class AccountRegisterLoader(private val accountInteractor: AccountInteractor, private val account: String, private val password: String) {

     suspend fun registerByAccountAndPassword(collector: FlowCollector<BaseState>) {
        accountInteractor.metaRepository.fetchGroupDetailPair(account, password)
            .collect(AccountLoginCollector(accountInteractor, collector))
    }

    class AccountLoginCollector(
        private val accountInteractor: AccountInteractor,
        private val downStream: FlowCollector<BaseState>
    ) : FlowCollector<BaseState> {
        override suspend fun emit(value: BaseState) {
            if (StateType.SuccessLogin.matches(value)) {
                // The cast relies on a state that matches SuccessLogin being a LoginSuccessState.
                // The interactor is updated before the downstream sees the state.
                accountInteractor.onLoginStatusChanged((value as LoginSuccessState).userInfo)
            }
            downStream.emit(value)
        }
    }
}
