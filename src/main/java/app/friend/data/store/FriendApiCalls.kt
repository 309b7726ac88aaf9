package app.friend.data.store

import com.meta.box.biz.friend.internal.model.ApiResult
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.biz.friend.model.PagingDataResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The friend service's calls as the Kotlin code makes them: FriendApi declares them with an explicit
// Continuation, which Retrofit answers as it answers suspend functions.

suspend fun FriendApi.addFriend(map: Map<String, String>): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { addFriend(map, it) }

suspend fun FriendApi.addRemark(map: Map<String, String>): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { addRemark(map, it) }

suspend fun FriendApi.clearUnreadAskCount(): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { clearUnreadAskCount(it) }

suspend fun FriendApi.deleteFriend(map: Map<String, String>): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { deleteFriend(map, it) }

suspend fun FriendApi.applyFriendAsk(map: Map<String, String>): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { applyFriendAsk(map, it) }

suspend fun FriendApi.denyFriendAsk(map: Map<String, String>): ApiResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { denyFriendAsk(map, it) }

suspend fun FriendApi.queryAskList(pageNum: Int, pageSize: Int): ApiResult<PagingDataResult<FriendRequestInfo>> =
    suspendCoroutineUninterceptedOrReturn { queryAskList(pageNum, pageSize, it) }

suspend fun FriendApi.queryFriendList(pageNum: Int, pageSize: Int): ApiResult<PagingDataResult<FriendInfo>> =
    suspendCoroutineUninterceptedOrReturn { queryFriendList(pageNum, pageSize, it) }

suspend fun FriendApi.queryUnreadAskCount(): ApiResult<Int> =
    suspendCoroutineUninterceptedOrReturn { queryUnreadAskCount(it) }

/**
 * One page of the friend list, as a DataResult.
 */
suspend fun FriendRepository.getFriendList(page: Int, pageSize: Int) =
    app.friend.data.json.ResultResolver.resolve { GetFriendList(this, page, pageSize)() }
