/*
 * Submits the account deregistration request through DataSource2.getDataResult and emits the
 * resulting DataResult, whatever its status, as one value into the given collector.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 提交注销申请
 */
class ApplyLogoffFlow(private val repository: UserRepository) {
    suspend operator fun invoke(it: FlowCollector<DataResult<*>>) {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.applyDieout()
        }
        it.emit(result)
    }
}
