package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body of UserRepository.verifyLogoffSmsCode: checks the SMS code and emits the API result.
 */
class VerifyLogoffSmsCodeCollector(
    private val repository: UserRepository,
    private val phone: String,
    private val code: String,
) {
    /**
     * The DataResult is emitted as-is, failures included, so callers check success themselves.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(
            DataSource2.instance.getDataResult {
                repository.metaApi.checkDieout(mapOf("phone" to phone, "code" to code))
            }
        )
    }
}
