/*
 * Performs a QQ login in stages. invoke passes postGuestLogin a lambda that fetches group status
 * for the open id and access token and collects the resulting flow. Every state is forwarded to
 * the caller's collector, and a successful-login state first hands its user info to the
 * interactor.
 */
package app.interactor

import app.data.base.BaseState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.fetchGroupStatus

class LoginByQQContinuation(
    private val interactor: AccountInteractor,
    private val openId: String,
    private val accessToken: String
) {
    suspend fun invoke(collector: FlowCollector<BaseState>) {
        interactor.postGuestLogin {
            LoginFlowCollectContinuation(interactor, openId, accessToken, collector).invoke()
        }
    }

    class LoginFlowCollectContinuation(
        private val interactor: AccountInteractor,
        private val openId: String,
        private val accessToken: String,
        private val collector: FlowCollector<BaseState>
    ) {
        suspend fun invoke() {
            val flow = interactor.metaRepository.fetchGroupStatus(openId, accessToken)
            flow.collect(LoginResultCollector(interactor, collector))
        }

        class LoginResultCollector(
            private val interactor: AccountInteractor,
            private val collector: FlowCollector<BaseState>
        ) : FlowCollector<BaseState> {
            override suspend fun emit(value: BaseState) {
                // The cast below assumes that matches accepts only LoginSuccessState values.
                if (StateType.SuccessLogin.matches(value)) {
                    val userInfo = (value as LoginSuccessState).userInfo
                    interactor.onLoginStatusChanged(userInfo)
                }
                // This runs after onLoginStatusChanged, so the interactor's login status is
                // updated before downstream collectors see the success state.
                collector.emit(value)
            }
        }
    }
}
