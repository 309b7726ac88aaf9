/*
 * Runs a phone-and-verification-code login for a caller's FlowCollector: invoke gives
 * postGuestLogin a block that loads the group data pair and routes each state through the nested
 * collector, which updates the interactor's login status on success and then re-emits the state.
 */
package app.interactor

import app.data.base.BaseState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.loadGroupDataPair

internal class LoginByPhoneContinuation(
    private val interactor: AccountInteractor,
    private val phone: String,
    private val verifyCode: String,
) : suspend (FlowCollector<BaseState>) -> Unit {
    override suspend fun invoke(emit: FlowCollector<BaseState>) {
        interactor.postGuestLogin{
            interactor.metaRepository.loadGroupDataPair(phone, verifyCode)
                .collect(LoginByPhoneCollector(interactor, emit))
        }
    }

    internal class LoginByPhoneCollector(
        private val interactor: AccountInteractor,
        private val collector: FlowCollector<BaseState>,
    ) : FlowCollector<BaseState> {

        // Updates the login status on a successful login, then forwards every state downstream.
        override suspend fun emit(state: BaseState) {
            if (StateType.SuccessLogin.matches(state))
                // Runs before the forward below, so the status has already changed when the
                // collector gets the success state.
                interactor.onLoginStatusChanged((state as LoginSuccessState).userInfo)
            collector.emit(state)
        }
    }
}
