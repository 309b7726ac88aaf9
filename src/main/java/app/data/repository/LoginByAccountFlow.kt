/*
 * Logs in with an account and password, emitting a start state, then either a success state
 * carrying the user info or a failure state with the server message.
 */
package app.data.repository

import app.data.base.BaseState
import app.data.base.DataSource2
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StartState
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.auth.OauthLoginInfo
import kotlinx.coroutines.flow.FlowCollector

class LoginByAccountFlow(
    private val userRepository: UserRepository,
    private val password: String,
    private val account: String,
) {
    suspend operator fun invoke(collector: FlowCollector<BaseState>) {
        collector.emit(StartState())
        val encryptPwd = userRepository.encryptRsa(password)
        // Sends the encrypted password under passwordEncrypt when encryption gives a non-empty
        // value, and otherwise the raw password under password.
        val map = if (encryptPwd.isNullOrEmpty()) {
            "password" to password
        } else {
            "passwordEncrypt" to encryptPwd
        }
        val result: DataResult<OauthLoginInfo> = DataSource2.instance.getDataResult {
            userRepository.metaApi.loginByAccount(
                mapOf(
                    "account" to account,
                    map
                )
            )
        }
        // The token is saved whatever the outcome, before success is checked.
        userRepository.saveLoginToken(result.data?.token)
        if (result.isSuccess && result.data?.myInfo != null) {
            collector.emit(LoginSuccessState(result.data!!.myInfo))
        } else {
            // Uses the result message, or a default text when that message is null.
            collector.emit(FailState(result.message ?: "登录失败"))
        }
    }
}
