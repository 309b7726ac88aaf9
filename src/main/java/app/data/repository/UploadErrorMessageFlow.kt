/*
 * Uploads error details by passing the constructor's string map to one API call, then emits the
 * wrapped result to the collector once.
 */
package app.data.repository

import app.data.base.DataSource
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 上传错误信息
 */
class UploadErrorMessageFlow(private val repository: ImRepository, private val params: Map<String, String>) {

    suspend operator fun invoke(flowCollector: FlowCollector<DataResult<Any?>>) {
        val dataResult = DataSource.instance.getDataResult { repository.metaApi.uploadImError(params) }
        flowCollector.emit(dataResult)
    }
}
