/*
 * Unwraps a flow of flows: each inner flow of privilege results is collected in full with
 * RefreshPrivilegeResultCollector before the next outer item is taken.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.privilege.UserPrivilegeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshPrivilegeFlowCollector(
    private val interactor: UserPrivilegeInteractor,
) : FlowCollector<Flow<DataResult<UserPrivilegeInfo>>> {
    override suspend fun emit(value: Flow<DataResult<UserPrivilegeInfo>>) {
        value.collect(RefreshPrivilegeResultCollector(interactor))
    }
}
