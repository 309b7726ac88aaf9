/*
 * Runs the guest login step and, inside the block passed to postGuestLogin, collects the states of
 * fetchGroupInfoByName(authCode) and passes each one on to the caller's collector.
 */
package app.interactor

import app.data.base.BaseState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.fetchGroupInfoByName

suspend fun FlowCollector<BaseState>.loginByWxFlow(interactor: AccountInteractor, authCode: String) {
    interactor.postGuestLogin {
        // Every state goes on to the outer collector; a successful login also stores the user
        interactor.metaRepository.fetchGroupInfoByName(authCode).collect(object :
            FlowCollector<BaseState> {
            override suspend fun emit(value: BaseState) {
                // The cast assumes SuccessLogin only matches LoginSuccessState values. The user is
                // stored before the state is emitted, so a downstream collector that sees the
                // success state finds onLoginStatusChanged already done.
                if (StateType.SuccessLogin.matches(value)) {
                    interactor.onLoginStatusChanged((value as LoginSuccessState).userInfo)
                }
                this@loginByWxFlow.emit(value)
            }
        })
    }
}
