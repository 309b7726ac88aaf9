/*
 * Exposes the multiplayer game server calls as Kotlin flows or as suspend functions that return
 * plain values. The room, team, login, search, share and player calls each build a cold flow and
 * hand its body to a helper object that receives this repository, so nothing reaches api until the
 * flow is collected. The other calls wrap api in DataSource.safeApiCall, so a failure comes back
 * as a DataResult rather than an exception.
 */
package app.mgs.repository

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.DataSource
import com.meta.biz.mgs.data.model.MgsRoomInviteRequestBody
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MgsRepository(val api: MgsApi, val mgsKv: MgsCacheStore) {

    /** The same server, under the name the room flows use. */
    val service: MgsApi get() = api

    /** The same store, under the names the multiplayer code reads it by. */
    @JvmField
    val store: MgsCacheStore = mgsKv
    /**
     * Both getters return mgsKv itself, as store does, so all of these names share one cache
     * state.
     */
    val gameStore: MgsCacheStore get() = mgsKv
    val localCache: MgsCacheStore get() = mgsKv

    /**
     * A cold flow runs its helper once per collection, so collecting it twice sends the request
     * twice.
     */
    fun login(request: MgsCommonRequest): Flow<DataResult<Any?>> = flow(MgsLoginLambda(this, request))

    fun joinRoom(request: MgsJoinRoomRequest): Flow<DataResult<MgsRoomInfo>> = flow { JoinRoomFlow(this@MgsRepository, request)(this) }

    fun leaveRoom(request: MgsLeaveRoomRequest): Flow<DataResult<Boolean>> = flow { LeaveRoomFlow(this@MgsRepository, request)(this) }

    fun joinTeam(request: MgsJoinTeamRequest): Flow<DataResult<MgsRoomInfo>> = flow { JoinTeamFlow(this@MgsRepository, request)(this) }

    fun leaveTeam(request: MgsTeamRequest): Flow<DataResult<Any?>> = flow(LeaveTeamLambda(this, request))

    fun searchRoom(roomShowNum: String): Flow<DataResult<Any?>> = flow(MgsSearchRoomLambda(this, roomShowNum))

    fun shareGame(
        packageName: String,
        shareChannel: String,
        roomIdFromCp: String,
        roomShowNum: String,
        selfPackageName: String,
        gameId: String?,
    ): Flow<DataResult<MgsGameShareResult>> =
        flow { MgsShareDataFlow(packageName, shareChannel, roomIdFromCp, roomShowNum, selfPackageName, gameId, this@MgsRepository)(this) }

    /**
     * Unlike the other calls, this one returns the flow built by ShareIdRoomFetcher.fetch
     * directly.
     */
    fun queryShareInfo(shareId: String): Flow<DataResult<MgsGameShareResult>> = ShareIdRoomFetcher(this, shareId).fetch()

    fun getPlayerInfoByOpenId(openId: String?, gameId: String?): Flow<DataResult<MgsPlayerInfo>?> =
        flow { PlayerInfoByOpenIdFlow(openId, this@MgsRepository, gameId)(this) }
    suspend fun canJoinMgsGameRoom(gameId: String, packageName: String): Boolean {
        val result = DataSource.safeApiCall {
            api.canJoinRoom(gameId, packageName)
        }
        // Returns true only when the call succeeded and data is exactly true; a null payload and a
        // failed call both give false, so callers can't tell a refusal from an error.
        return if (result.succeeded) {
            result.data == true
        } else {
            false
        }
    }

    suspend fun roomInvite(roomId: String, openId: String, reason: String): Boolean {

        val result = DataSource.safeApiCall {
            // The same reason value fills two fields of the request body.
            api.inviteToRoom(MgsRoomInviteRequestBody(roomId, openId, reason, reason))
        }
        return if (result.succeeded) {
            result.data == true
        } else {
            false
        }
    }

    fun applyAddFriendByOpenId(friendOpenId: String, gameId: String, reason: String?): Flow<DataResult<Boolean>> {


        return flow {
            // A null reason is sent as an empty string, and the raw DataResult is emitted, so the
            // collector sees failures too.
            emit(DataSource.safeApiCall {
                api.addFriend(
                    mapOf(
                        "friendOpenId" to friendOpenId,
                        "gameId" to gameId,
                        "reason" to reason.orEmpty()
                    )
                )
            })
        }

    }
}
