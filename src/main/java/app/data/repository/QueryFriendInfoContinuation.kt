package app.data.repository

import com.meta.box.data.base.DataResult

class QueryFriendInfoContinuation(
    private val repository: FriendRepository,
    private val queryId: String,
) {
    suspend operator fun invoke(): DataResult<Any?> {
        // queryId is passed unchanged, and the result stays untyped as Any?.
        return repository.metaApi.getFriendInfo(queryId)
    }
}
