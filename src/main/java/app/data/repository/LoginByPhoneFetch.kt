/*
 * Runs a phone-and-code login inside a flow: emits a start state, wraps the request in
 * DataSource.getDataResult, stores any returned token, then emits success with the user info or
 * failure.
 */
package app.data.repository

import app.data.base.DataSource
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StartState
import kotlinx.coroutines.flow.FlowCollector

class LoginByPhoneFetch(
    private val repository: UserRepository,
    private val phone: String,
    private val phoneCode: String
) {
    suspend operator fun invoke(
        emitter: FlowCollector<Any>
    ) {
        emitter.emit(StartState())
        val result = DataSource.getDataResult {
             LoginByPhoneRequest(repository, phone, phoneCode).invoke()
        }
        // Save token first
        repository.saveLoginToken(result.data?.token)
        
        if (result.isSuccess && result.data?.myInfo != null) {
            emitter.emit(LoginSuccessState(result.data!!.myInfo))
        } else {
            // Also reached on success when myInfo is null; a fixed fallback text replaces a null
            // message.
            emitter.emit(FailState(result.message ?: "登录失败"))
        }
    }
}
