/*
 * Runs a QQ login as a flow: it emits a start state, sends the open ID and token to the meta API's
 * QQ login through DataSource2, then emits a success state with the user info or a failure state
 * with the server message or a fixed fallback.
 */
package app.data.repository

import app.data.base.DataSource2
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StartState
import kotlinx.coroutines.flow.FlowCollector

class LoginByQQFlow(
    private val repository: UserRepository,
    private val openId: String,
    private val token: String
) {
    suspend fun FlowCollector<Any?>.invokeSuspend() {
        val state = StartState()

        emit(

            state
        )

        val result = DataSource2.instance.getDataResult {
            repository.metaApi.loginQq(

                mapOf("openId" to openId, "token" to token)
            )
        }
        val loginData = result.data
        // This runs before the success check, so the token goes to saveLoginToken even on failure,
        // and is null when data is absent.
        repository.saveLoginToken(loginData?.token)
        if (result.isSuccess) {
            val data = result.data
            val myInfo = data?.myInfo
            // A successful response without myInfo still ends as a failure.
            if (myInfo != null) {
                emit(

                    LoginSuccessState(
                        myInfo
                    )
                )

            } else {
                emit(

                    FailState(result.message ?: "登录失败")
                )

            }
        } else {
            emit(

                FailState(

                    result.message ?: "登录失败"
                )
            )

        }

    }
}
