/*
 * Checks real-name status for an account through the data source wrapper and emits the result
 * unchanged.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class RechargeCheckRealNameContinuation(
    private val repository: UserRepository,
    private val account: String,
    private val password: String
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        val result = DataSource2.instance.getDataResult {
            // The credentials are passed as given, with no encryption step in this class.
            repository.api.checkRealName(
                account,
                password
            )
        }

        collector.emit(result)
    }
}
