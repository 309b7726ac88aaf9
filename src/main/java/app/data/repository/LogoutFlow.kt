/*
 * Logs out and reports progress as state objects: StartState first, then exactly one of
 * LogoutSuccessState or FailState.
 */
package app.data.repository

import app.data.base.DataSource
import app.data.base.FailState
import app.data.base.LogoutSuccessState
import app.data.base.StartState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 退出登录
 */
class LogoutFlow(private val repository: UserRepository) {

    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        flowCollector.emit(StartState())
        val result = DataSource.instance.getDataResult { repository.api.logout() }
        // Success needs both the success flag and non-null data; otherwise control falls through
        // to a FailState carrying the server message or a fixed fallback.
        if (result.isSuccess && result.data != null) {
            val visitorInfoApiResult = result.data!!
            val myInfo = visitorInfoApiResult.myInfo
            if (myInfo == null) {
                flowCollector.emit(FailState("Response does not contain user information for visitors"))
                return
            }
            // The token from the logout response is saved before success is emitted.
            repository.saveLoginToken(visitorInfoApiResult.token)
            flowCollector.emit(LogoutSuccessState(visitorInfoApiResult.myInfo))
            return
        }
        val msg = result.message ?: "Response data is empty"
        flowCollector.emit(FailState(msg))
    }
}
