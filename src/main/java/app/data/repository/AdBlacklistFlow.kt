/*
 * Builds a cold flow that emits exactly one result of the ad blacklist request for the given key,
 * re-running it on every collection.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

class AdBlacklistFlow(
    private val repository: UserPrivilegeRepository,
    private val key: String,
) {
    fun toFlow() = flow {
        val result = DataSource2.getDataResult {
            repository.metaApi.getAdBlackList(key)
        }
        emit(result)
    }
}
