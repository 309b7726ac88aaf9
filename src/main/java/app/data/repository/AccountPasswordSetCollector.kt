/*
 * Runs one password-setting request as a sequence of emitted states: a start state first, then
 * either a login success or a failure. The password goes under the passwordEncrypt key when
 * encryption produces text, and in plain form under password otherwise. Any token in the response
 * is saved before the outcome is decided.
 */
package app.data.repository

import app.data.base.BaseState
import app.data.base.DataSource2
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StartState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body of UserRepository.accountPasswordSet: emits a start state, sets the account password
 * (RSA-encrypted when possible), stores the returned token and emits login success or failure.
 */
class AccountPasswordSetCollector(
    private val repository: UserRepository,
    private val password: String,
    private val account: String,
) {
    suspend fun collect(collector: FlowCollector<BaseState>) {
        collector.emit(StartState())
        // A null or empty result here makes the request fall back to sending the plain password.
        val encryptedPassword = repository.encryptRsa(password)
        val dataResult = DataSource2.instance.getDataResult {
            repository.metaApi.setAccountPassword(
                mapOf(
                    "account" to account,
                    if (encryptedPassword.isNullOrEmpty()) "password" to password else "passwordEncrypt" to encryptedPassword,
                )
            )
        }

        // This runs before the success check, so it receives whatever token the response carries,
        // even on a failed result.
        repository.saveLoginToken(dataResult.data?.token)

        // A successful response that has no myInfo is still reported as a failure, using the
        // response message or the fallback text.
        val myInfo = if (dataResult.isSuccess) dataResult.data?.myInfo else null
        if (myInfo != null) {
            collector.emit(LoginSuccessState(myInfo))
        } else {
            collector.emit(FailState(dataResult.message ?: "设置密码失败"))
        }
    }
}
