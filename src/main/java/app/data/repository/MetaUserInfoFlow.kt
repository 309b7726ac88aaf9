/*
 * Cold flow emitting one wrapped result of the getMyUserInfo call.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun metaUserInfoFlow(repository: UserRepository)= flow {
    emit(DataSource2.getDataResult {
        repository.metaApi.getMyUserInfo()
    })
}
