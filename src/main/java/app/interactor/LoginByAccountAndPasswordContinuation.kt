/*
 * Runs an account-and-password login for a caller's FlowCollector: invoke hands postGuestLogin a
 * block that fetches the group summary and collects its states through the nested sink, which
 * records a successful login on the interactor before passing each state on.
 */
package app.interactor

import app.data.base.BaseState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.fetchGroupSummary

internal class LoginByAccountAndPasswordContinuation(
    private val interactor: AccountInteractor,
    private val account: String,
    private val password: String,
) : suspend (FlowCollector<BaseState>) -> Unit {

    override suspend fun invoke(emit: FlowCollector<BaseState>) {
        interactor.postGuestLogin{
            interactor.metaRepository.fetchGroupSummary(account, password)
                .collect(LoginByAccountAndPasswordSink(interactor, emit))
        }
    }

    internal class LoginByAccountAndPasswordSink(
        private val interactor: AccountInteractor,
        private val collector: FlowCollector<BaseState>,
    ) : FlowCollector<BaseState> {

        // Updates the login status on a successful login, then forwards every state downstream.
        override suspend fun emit(state: BaseState) {
            if (StateType.SuccessLogin.matches(state))
                // The cast relies on a SuccessLogin match meaning the state is a
                // LoginSuccessState, and the status change happens before the collector receives
                // it.
                interactor.onLoginStatusChanged((state as LoginSuccessState).userInfo)
            collector.emit(state)
        }
    }
}
