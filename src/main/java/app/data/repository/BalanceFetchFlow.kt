/*
 * Fetches a balance through one API call wrapped by DataSource and emits that single result to the
 * collector passed to invoke.
 */
package app.data.repository

import app.data.base.DataSource
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.UserBalanceInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 余额查询
 */
class BalanceFetchFlow(private val repository: UserPrivilegeRepository) {

    suspend operator fun invoke(flowCollector: FlowCollector<DataResult<Any?>>) {
        // A new default info object is built on each call and used as the request argument.
        val info = UserBalanceInfo()
        val balance = DataSource.instance.getDataResult { repository.api.getLecoinBalance(info) }
        flowCollector.emit(balance)
    }
}
