/*
 * Checks a phone and pair code against the repository; on confirmed success it marks the local
 * user as bound to that phone and broadcasts an UPDATE login status.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.verifyPairCode

internal class ChangePhoneJob(private val owner: AccountInteractor, private val phone: String, private val code: String) {

    suspend fun FlowCollector<DataResult<Boolean>>.run() {
        owner.metaRepository.verifyPairCode(phone, code).collect { result ->
                if (result.isSuccess && result.data == true) {
                    owner.loadLocalUserInfo()?.run {
                        bindPhone = true
                        phoneNumber = phone
                        owner.onLoginStatusChanged(this, LoginStatusEvent.UPDATE)
                    }
                }
                emit(result)
            }
    }
}
