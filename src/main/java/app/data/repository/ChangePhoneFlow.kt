/*
 * A cold flow that, each time it is collected, sends the phone and phoneCode to the changePhone
 * API through DataSource2.getDataResult and emits that one result.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangePhoneFlow(private val repository: UserRepository, private val phone: String, private
val phoneCode: String) :
    Flow<DataResult<*>> {


    override suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        val invoke: DataResult<*> =
            DataSource2.instance.getDataResult {
                repository.api.changePhone(mapOf("phone" to phone, "phoneCode" to phoneCode))
            }
        // Only one value is emitted before collect returns, so collecting again repeats the
        // request.
        collector.emit(invoke)
    }
}
