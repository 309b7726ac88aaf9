/*
 * Builds a cold flow that logs out through the repository, optionally blanking the stored login
 * token first. On a logout-success state it clears the MGS uuid, guest flag and token keys before
 * reporting the new user info.
 */
package app.interactor

import app.data.base.LogoutSuccessState
import app.data.base.StateType
import app.mgs.command.MgsInteractor
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import app.data.remote.logout
import app.data.repository.logout

// 退出登录: 成功时清除MGS的账号缓存并通知登录状态变化, 每个状态都会继续向下游发送
suspend fun logoutFlow(clearToken: Boolean, accountInteractor: AccountInteractor) = flow {
    if (clearToken) {
        accountInteractor.metaKV.account().kv.putString("login_token", "")
    }
    accountInteractor.metaRepository.logout().collect { state ->
        if (StateType.SuccessLogout.matches(state)) {
            val mgsKV = MgsInteractor.mgsRepository.mgsKv
            mgsKV.kv.removeValueForKey("key_uuid")
            mgsKV.kv.removeValueForKey("key_is_guest")
            mgsKV.kv.removeValueForKey("key_token")
            // This runs before emit, so downstream collectors receive the state only after the
            // login change is reported.
            accountInteractor.onLoginStatusChanged(
                (state as LogoutSuccessState).userInfo,
                LoginStatusEvent.LOGOUT_SUCCESS
            )
        }
        emit(state)
    }
}
