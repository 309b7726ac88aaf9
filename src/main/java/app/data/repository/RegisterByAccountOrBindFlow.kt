/*
 * Registers or binds an account: it emits StartState, RSA-encrypts the password when possible, and
 * sends the request through DataSource2. It then passes the returned token to saveLoginToken and
 * emits either LoginSuccessState with the user info or FailState with a message.
 */
package app.data.repository

import app.data.base.DataSource2
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StartState
import com.meta.box.data.model.auth.OauthLoginInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 通过帐号密码注册或绑定
 */
class RegisterByAccountOrBindFlow(private val repository: UserRepository, private val password: String, private val account: String) {
    fun asFlow(): Flow<Any> = flow {
        emit(StartState())
        val encrypt = repository.encryptRsa(password)
        val result = DataSource2.instance.getDataResult<OauthLoginInfo?> {
            val params: MutableMap<String, String> = mutableMapOf()
            params["account"] = account
            // 加密失败时回退为明文密码
            if (encrypt.isNullOrEmpty()) {
                params["password"] = password
            } else {
                params["passwordEncrypt"] = encrypt
            }
            repository.getMetaApi().getAccountBindInfo(params)
        }
        // This runs before the success check, so the token is handed over even when myInfo is null
        // and FailState follows.
        repository.saveLoginToken(result.data?.token)

        @Suppress("USELESS_ELVIS")
        if (result.isSuccess && result.data?.myInfo != null) {
            emit(LoginSuccessState(result.data?.myInfo!!))
        } else {
            // A null message falls back to the default registration-failure text.
            emit(FailState(result.message ?: "注册失败"))
        }
    }
}
