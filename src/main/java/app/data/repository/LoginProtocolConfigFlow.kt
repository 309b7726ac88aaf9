/*
 * Checks the login agreement configuration through one API call wrapped by DataSource and emits
 * the resulting DataResult once per invoke.
 */
package app.data.repository

import app.data.base.DataSource
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查看登录协议配置
 */
class LoginProtocolConfigFlow(private val repository: ConfigRepository) {

    suspend operator fun invoke(flowCollector: FlowCollector<DataResult<Any?>>) {
        val dataResult = DataSource.instance.getDataResult { repository.api.checkLockAgreement() }
        flowCollector.emit(dataResult)
    }
}
