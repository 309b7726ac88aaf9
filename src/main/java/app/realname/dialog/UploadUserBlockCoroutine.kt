/*
 * Sends a batch of real-name user block parameters to the remote API and logs each result the
 * returned flow emits, returning nothing to the caller.
 */
package app.realname.dialog

import app.data.remote.MetaDataApiService
import app.data.remote.reportRealNameUserBlock
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameUserBlockParams
import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

internal class UploadUserBlockCoroutine(
    private val params: List<RealNameUserBlockParams>,
) {
    suspend fun upload() {
        // The lazily created service is cast to MetaDataApiService, so a service of another type
        // throws ClassCastException.
        val result =
            (RealNameHolder.serviceLazy.value as MetaDataApiService).reportRealNameUserBlock(params)
        result.collect(UploadResultCollector())
    }

    private class UploadResultCollector : FlowCollector<DataResult<*>> {
        override suspend fun emit(value: DataResult<*>) {
            Timber.d("RealNameUserBlock uploadUserBlock result:${value.data}")
        }
    }
}
