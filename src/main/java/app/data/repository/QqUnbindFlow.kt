/*
 * Exposes the QQ unbind call as a cold Flow that, on each collection, runs the request through
 * DataSource2 and emits its DataResult.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 流对象包装类
 * 用于 repository.qqUnBind
 */
class QqUnbindFlow(
    private val repository: UserRepository
) {
    /**
     * The payload type is Any, so callers can only read status, message and code.
     */
    operator fun invoke(): Flow<DataResult<Any>> = flow {
        val apiResult = DataSource2.instance.getDataResult {
            repository.metaApi.unbindQq()
        }
        emit(apiResult)
    }
}
