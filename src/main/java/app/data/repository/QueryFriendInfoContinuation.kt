/*
 * Fetches friend info for one query id directly from the friend repository's metaApi and returns
 * the unwrapped ApiResult.
 */
package app.data.repository

import com.meta.box.data.base.DataResult
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.base.ApiResult

class QueryFriendInfoContinuation(
    private val repository: FriendRepository,
    private val queryId: String,
) {
    suspend operator fun invoke(): ApiResult<FriendInfo> {
        return repository.metaApi.getFriendInfo(queryId)
    }
}
