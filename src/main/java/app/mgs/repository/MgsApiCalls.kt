package app.mgs.repository

import com.meta.biz.mgs.data.model.ApiResult
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.MgsRoomInviteRequestBody
import com.meta.biz.mgs.data.model.MgsSearchRoomInfo
import com.meta.biz.mgs.data.model.MgsUserInfo
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The room server's calls as the Kotlin code makes them: MgsApi declares them with an explicit Continuation,
// which Retrofit answers as it answers suspend functions.

suspend fun MgsApi.login(request: MgsCommonRequest): ApiResult<MgsUserInfo> =
    suspendCoroutineUninterceptedOrReturn { login(request, it) }

suspend fun MgsApi.joinTeam(request: MgsJoinTeamRequest): ApiResult<MgsRoomInfo> =
    suspendCoroutineUninterceptedOrReturn { joinTeam(request, it) }

suspend fun MgsApi.leaveTeam(request: MgsTeamRequest): ApiResult<MgsRoomInfo> =
    suspendCoroutineUninterceptedOrReturn { leaveTeam(request, it) }

suspend fun MgsApi.joinRoom(request: MgsJoinRoomRequest): ApiResult<MgsRoomInfo> =
    suspendCoroutineUninterceptedOrReturn { joinRoom(request, it) }

suspend fun MgsApi.leaveRoom(request: MgsLeaveRoomRequest): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { leaveRoom(request, it) }

suspend fun MgsApi.canJoinRoom(gameId: String, roomIdFromCp: String): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { canJoinRoom(gameId, roomIdFromCp, it) }

suspend fun MgsApi.searchRoom(roomShowNum: String): ApiResult<MgsSearchRoomInfo> =
    suspendCoroutineUninterceptedOrReturn { searchRoom(roomShowNum, it) }

suspend fun MgsApi.inviteToRoom(request: MgsRoomInviteRequestBody): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { inviteToRoom(request, it) }

suspend fun MgsApi.queryShareInfo(body: Map<String, String>): ApiResult<MgsGameShareResult> =
    suspendCoroutineUninterceptedOrReturn { queryShareInfo(body, it) }

suspend fun MgsApi.createShareInfo(body: HashMap<String, String>): ApiResult<MgsGameShareResult> =
    suspendCoroutineUninterceptedOrReturn { createShareInfo(body, it) }

suspend fun MgsApi.queryCardInfo(gameId: String, openId: String): ApiResult<MgsPlayerInfo> =
    suspendCoroutineUninterceptedOrReturn { queryCardInfo(gameId, openId, it) }

suspend fun MgsApi.addFriend(body: Map<String, String>): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { addFriend(body, it) }

suspend fun MgsApi.queryBothFriends(request: MgsFriendRequest): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { queryBothFriends(request, it) }
