/*
 * Unbinds QQ by collecting the feature-check flow, updating the local user when it succeeds, and
 * forwarding every result to the caller's collector.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.checkFeatureEnabled

class QqUnBindFlow(private val accountInteractor: AccountInteractor) {

    suspend fun collectQqUnBind(collector: FlowCollector<DataResult<Boolean>>) {
        accountInteractor.metaRepository.checkFeatureEnabled().collect { result ->
            if (result.isSuccess && result.data == true) {
                accountInteractor.loadLocalUserInfo()?.let { entity ->
                    entity.bindQQ = false
                    accountInteractor.onLoginStatusChanged(
                        data = entity,
                        loginStatusEvent = LoginStatusEvent.UPDATE
                    )
                }
            }
            // Failures are also forwarded, after any local update.
            collector.emit(result)
        }
    }
}
