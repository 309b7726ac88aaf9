/*
 * Loads account data for a WeChat binding code and turns each login or failure state into a result
 * for the given collector.
 */
package app.interactor

import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.data.remote.loadGroupDataByKey

private suspend fun AccountInteractor.wxBindInfo(code: String, emit: FlowCollector<DataResult<Boolean>>) {
    metaRepository.loadGroupDataByKey(code).collect {
        when {
            StateType.SuccessLogin.matches(it) -> {
                // The login state is applied before success is emitted, so collectors already see
                // the updated account.
                onLoginStatusChanged((it as LoginSuccessState).userInfo)
                emit.emit(DataResult.success(true))
            }
            StateType.Failed.matches(it) -> {
                emit.emit(DataResult.failure((it as FailState).message))
            }
            else -> {}
        }
    }
}
