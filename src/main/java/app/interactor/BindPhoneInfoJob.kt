/*
 * Binds a phone number with a verification code by collecting the fetchGroupMeta flow and turning
 * its states into DataResult values for the caller's collector. A login-success state emits true,
 * and a failed state emits its message. Any other state emits nothing.
 */
package app.interactor

import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.data.remote.fetchGroupMeta

class BindPhoneInfoJob(private val accountInteractor: AccountInteractor, private val phone: String, private val code: String) {
    suspend fun run(collector: FlowCollector<DataResult<Boolean>>) {
        accountInteractor.metaRepository.fetchGroupMeta(phone, code).collect { state ->
            when {
                StateType.SuccessLogin.matches(state) -> {
                    // The cast is safe only because matches picked this branch, and the login
                    // status is updated before success is emitted.
                    accountInteractor.onLoginStatusChanged((state as LoginSuccessState).userInfo)
                    collector.emit(DataResult.success(true))
                }

                StateType.Failed.matches(state) -> collector.emit(DataResult.error((state as FailState).message))
            }
        }
    }
}
