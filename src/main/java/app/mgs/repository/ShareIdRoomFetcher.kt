/*
 * Builds the flow behind MgsRepository.queryShareInfo, which looks up share info for a single
 * share id.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.DataSource
import com.meta.biz.mgs.data.model.MgsGameShareResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShareIdRoomFetcher(
    private val repository: MgsRepository,
    private val shareId: String
) {
    fun fetch(): Flow<DataResult<MgsGameShareResult>> {
        return flow {
            // The request runs again on each collection, and failures arrive as a DataResult.
            emit(DataSource.safeApiCall { repository.api.queryShareInfo(mapOf("shareId" to shareId)) })
        }
    }
}
