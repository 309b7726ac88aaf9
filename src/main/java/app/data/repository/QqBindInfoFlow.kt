/*
 * Exchanges a QQ openId and token for a login, saves the returned token, and emits a single
 * LoginSuccessState or FailState per collection.
 */
package app.data.repository

import app.data.base.DataSource2
import app.data.base.FailState
import app.data.base.LoginSuccessState
import kotlinx.coroutines.flow.flow

class QqBindInfoFlow(
    private val repository: LoginTokenRepository,
    private val openId: String,
    private val token: String
) {
    operator fun invoke() = flow {
        val oauthLoginResult = DataSource2.instance.getDataResult {
            repository.metaApi.getQqBindInfo(mapOf("openId" to openId, "token" to token))
        }
        // Saved before the success check, so a token is kept even when no user info arrives.
        repository.saveLoginToken(oauthLoginResult.data?.token)
        val userInfo = oauthLoginResult.data?.myInfo

        if (oauthLoginResult.isSuccess && userInfo != null) {
            emit(LoginSuccessState(userInfo))
        } else {
            emit(FailState(oauthLoginResult.message ?: "QQ绑定失败"))
        }
    }
}
