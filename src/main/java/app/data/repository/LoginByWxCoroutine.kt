/*
 * Runs a WeChat code login and reports it as a sequence of emitted states. A start state comes
 * first, followed by either one success state carrying the user's info or one fail state carrying
 * a message.
 */
package app.data.repository

import app.data.base.DataSource2
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StartState
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.auth.OauthLoginInfo
import kotlinx.coroutines.flow.FlowCollector

class LoginByWxCoroutine(
    private val repository: UserRepository,
    private val wxCode: String,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(StartState())
        val dataResult: DataResult<OauthLoginInfo> = DataSource2.getDataResult {
            repository.metaApi.loginWechat(mapOf("code" to wxCode))
        }
        val loginInfo: OauthLoginInfo? = dataResult.data
        // The token is saved before the outcome is checked, so a null token is passed when there
        // is no data.
        repository.saveLoginToken(loginInfo?.token)
        if (dataResult.isSuccess && dataResult.data?.myInfo != null) {
            collector.emit(LoginSuccessState((dataResult.data as OauthLoginInfo).myInfo))
        } else {
            val message: String? = dataResult.message
            // When the server gives no message, a fixed fallback text is used.
            collector.emit(FailState(message ?: "登录失败"))
        }
    }
}
