package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.DataSource
import com.meta.biz.mgs.data.model.MgsRoomInviteRequestBody
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.succeeded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MgsRepository(val api: MgsApi, val mgsKv: MgsCacheStore) {
    /**
     * A failed call and a non-true result both give false, so the caller cannot tell them apart.
     */
    suspend fun canJoinMgsGameRoom(gameId: String, packageName: String): Boolean {
        val result = DataSource.safeApiCall {
            api.canJoinRoom(gameId, packageName)
        }
        return if (result.succeeded) {
            result.data == true
        } else {
            false
        }
    }

    suspend fun roomInvite(roomId: String, openId: String, reason: String): Boolean {

        val result = DataSource.safeApiCall {
            // reason fills both of the last two constructor arguments.
            api.inviteToRoom(MgsRoomInviteRequestBody(roomId, openId, reason, reason))
        }
        return if (result.succeeded) {
            result.data == true
        } else {
            false
        }
    }

    /**
     * The flow is cold: each collection sends a new request and emits the result once, without the
     * success check used above.
     */
    fun applyAddFriendByOpenId(friendOpenId: String, gameId: String, reason: String): Flow<DataResult<Void>> {


        return flow {
            emit(DataSource.safeApiCall {
                api.addFriend(
                    mapOf(
                        "friendOpenId" to friendOpenId,
                        "gameId" to gameId,
                        "reason" to reason
                    )
                )
            })
        }

    }
}
