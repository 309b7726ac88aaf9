/*
 * Requests a bind-phone SMS for the given number through metaApi.bindPhoneSms, wraps the call with
 * DataSource2.getDataResult and emits that single result to the collector.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class BindPhoneCodeFlow(
    private val repository: UserRepository,
    private val phoneNumber: String,
) {

    suspend operator fun invoke(action: FlowCollector<DataResult<*>>) {
        DataSource2.getDataResult {
            val param = mapOf("phoneNumber" to phoneNumber)
            repository.metaApi.bindPhoneSms(param)
        }.let {
            action.emit(it)
        }
    }
}
