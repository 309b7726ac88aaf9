/*
 * Binds a phone number to the account using its verification code, saves any token returned, and
 * emits a login-success state carrying the user's info, or a failure state.
 */
package app.data.repository

import app.data.base.BaseState
import app.data.base.DataSource2
import app.data.base.FailState
import app.data.base.LoginSuccessState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseState>.bindPhoneInfo(repository: UserRepository, phone: String, phoneCode: String) {
    val result = DataSource2.instance.getDataResult {
        repository.metaApi.getPhoneBindInfo(
            mapOf(
                "phone" to phone,
                "phoneCode" to phoneCode
            )
        )
    }

    // The token is saved before the success check, so this also runs on failure, with null when no
    // data arrived.
    repository.saveLoginToken(result.data?.token)

    if (result.isSuccess && result.data?.myInfo != null) {
        emit(LoginSuccessState(result.data.myInfo))
    } else {
        emit(FailState(result.message ?: "手机号绑定失败"))
    }
}
