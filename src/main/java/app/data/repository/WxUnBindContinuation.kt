/*
 * Asks the API to unbind the WeChat account and emits the wrapped result as is, changing no local
 * state.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataResult<Any?>>.wxUnBind(repository: UserRepository) {
    val result = DataSource2.instance.getDataResult { repository.metaApi.unbindWechat() }
    emit(result)
}
