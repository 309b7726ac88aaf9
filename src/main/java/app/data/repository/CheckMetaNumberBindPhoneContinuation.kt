/*
 * Wraps the meta-number phone-binding check in DataSource2.getDataResult and emits that single
 * result to the caller's flow collector; MetaNumberBindRequestContinuation makes the request.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class CheckMetaNumberBindPhoneContinuation(
    private val repository: UserRepository,
    private val metaNumber: String,
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<Any?>>) {
        collector.emit(DataSource2.instance.getDataResult(MetaNumberBindRequestContinuation(repository, metaNumber)))
    }
}
