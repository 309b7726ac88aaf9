/*
 * Each collection fetches privilege configs through DataSource2.getDataResult and emits the
 * wrapped result once, without inspecting it.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

class PrivilegeResultConfigFlow(
    private val repository: UserPrivilegeRepository,
)
{
    val flow = flow {
        val result = DataSource2.instance.getDataResult {
            repository.metaApi.getPrivilegeConfigs()
        }
        emit(result)
    }
}
