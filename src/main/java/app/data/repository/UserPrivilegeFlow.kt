/*
 * Wraps the request for all of the user's privileges in a cold Flow; each collection calls the API
 * through DataSource2 and emits that DataResult.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 流对象包装类
 * 用于 repository.getUserAllPrivilege
 */
class UserPrivilegeFlow(
    private val repository: UserPrivilegeRepository
) {
    /**
     * The result is emitted unchanged, with no mapping.
     */
    operator fun invoke(): Flow<DataResult<UserPrivilegeBean>> = flow {
        val apiResult = DataSource2.instance.getDataResult {
            repository.metaApi.getUserAllPrivileges()
        }
        emit(apiResult)
    }
}
