/*
 * Binds a QQ account by collecting the group-info flow for the given openId and accessToken. Each
 * state is translated into a DataResult<Boolean> emitted to the caller's collector.
 */
package app.interactor

import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.loadGroupInfoPair

class QqBindInfoFlow(
    private val accountInteractor: AccountInteractor,
    private val openId: String,
    private val accessToken: String
) {

    suspend fun collectQqBindInfo(collector: FlowCollector<DataResult<Boolean>>) {
        accountInteractor.metaRepository.loadGroupInfoPair(
            openId = openId,
            accessToken = accessToken
        ).collect { state ->
            when {
                // The login state is updated before true is emitted, so the collector already sees
                // the new user info.
                StateType.SuccessLogin.matches(state) -> {
                    accountInteractor.onLoginStatusChanged(data = (state as LoginSuccessState).userInfo)
                    collector.emit(DataResult.success(true))
                }

                // States matching neither type emit nothing and are skipped.
                StateType.Failed.matches(state) -> {
                    // 账号绑qq失败
                    collector.emit(DataResult.error(msg = (state as FailState).message))
                }
            }
        }
    }
}
