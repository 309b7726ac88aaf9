/*
 * On a successful true result, clears the WeChat bind flag on the locally stored user and reports
 * a login status update, then forwards the result.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.data.remote.checkPrivacyConsent

private suspend fun AccountInteractor.wxUnBind(emit: FlowCollector<DataResult<Boolean>>) {
    metaRepository.checkPrivacyConsent().collect {
        if (it.isSuccess && it.data == true) {
            loadLocalUserInfo()?.apply {
                bindWeChat = false
                onLoginStatusChanged(this, LoginStatusEvent.UPDATE)
            }
        }
        // Every result is emitted unchanged, including failures.
        emit.emit(it)
    }
}
