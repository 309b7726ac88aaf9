/*
 * Requests the logoff SMS code for the given number via metaApi.dieoutBySms, wraps it with
 * DataSource2.getDataResult and emits that one result untyped.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class LogoffSmsCodeFlow(
    private val repository: UserRepository,
    private val phoneNumber: String,
) {
    suspend operator fun invoke(action: FlowCollector<Any?>) {
        DataSource2
            .getDataResult {
                repository.metaApi.dieoutBySms(
                    mapOf("phoneNumber" to phoneNumber)
                )
            }
            .let { action.emit(it) }
    }
}
