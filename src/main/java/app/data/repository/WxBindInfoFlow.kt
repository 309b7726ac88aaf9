/*
 * Exchanges a WeChat authorization code for the bound account, saves any returned token, and turns
 * the reply into LoginSuccessState or FailState for the collector.
 */
package app.data.repository

import app.data.base.BaseState
import app.data.base.DataSource2
import app.data.base.FailState
import app.data.base.LoginSuccessState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 通过微信授权码获取绑定的账号信息
 */
class WxBindInfoFlow(private val repository: UserRepository, private val code: String) {
    suspend operator fun invoke(it: FlowCollector<BaseState>) {
        val result =
            DataSource2.instance.getDataResult { repository.metaApi.getWechatBindInfo(mapOf("code" to code)) }
        // Runs before the success check, so a failed or token-less reply passes null to
        // saveLoginToken.
        repository.saveLoginToken(result.data?.token)

        if (result.isSuccess && result.data?.myInfo != null) {
            it.emit(LoginSuccessState(result.data!!.myInfo!!))
        } else {
            it.emit(FailState(result.message ?: "微信绑定失败"))
        }
    }
}
