/*
 * Each collection fetches the ad pass config and emits the DataResult that DataSource2 builds from
 * it.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

class UserAdPassCountFlow(
    private val repository: UserPrivilegeRepository
) {
    operator fun invoke() = flow {
        emit(DataSource2.instance.getDataResult {
            repository.metaApi.getAdPassConfig()
        })
    }
}
