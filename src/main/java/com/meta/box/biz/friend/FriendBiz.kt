package com.meta.box.biz.friend

import app.friend.cmd.FriendAskMessageType
import app.friend.cmd.FriendRelationUpdateMessageType
import app.friend.cmd.FriendStatusUpdateMessageType
import app.friend.cmd.HandleAskCmdFunction
import app.friend.cmd.HandleRelationUpdateCmdFunction
import app.friend.cmd.HandleStatusUpdateCmdFunction
import app.friend.data.json.GsonHolder
import app.friend.data.json.ResultResolver
import app.friend.data.store.AgreeFriendRequest
import app.friend.data.store.DeleteFriend
import app.friend.data.store.DisAgreeFriendRequest
import app.friend.data.store.FriendApi
import app.friend.data.store.FriendKv
import app.friend.data.store.FriendRepository
import app.friend.data.store.GetFriendListFromLocal
import app.friend.data.store.GetFriendRequestList
import app.friend.data.store.GetUnreadFriendCount
import app.friend.data.store.MarkAllFriendRequestsAsRead
import app.friend.data.store.SaveFriendListToLocal
import app.friend.data.store.SendAddFriendRequest
import app.friend.data.store.SetFriendRemark
import com.meta.box.biz.friend.internal.model.cmd.FriendAskMessage
import com.meta.box.biz.friend.internal.model.cmd.FriendRelationInfo
import com.meta.box.biz.friend.internal.model.cmd.FriendRelationUpdateMessage
import com.meta.box.biz.friend.internal.model.cmd.FriendStatefulInfo
import com.meta.box.biz.friend.internal.model.cmd.FriendStatusUpdateMessage
import com.meta.box.biz.friend.internal.model.cmd.UnreadAskCount
import com.meta.box.biz.friend.model.CompatibleLevel
import com.meta.box.biz.friend.model.DataResult
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.biz.friend.model.PagingDataResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Retrofit
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The friend service of the signed-in user: the friend list (kept per user on the device), friend requests and
 * their unread count, remarks, and the friend commands that arrive over IM.
 */
object FriendBiz {

    const val CMD_FRIEND_ASK = "friendAsk"
    const val CMD_FRIEND_RELATION_UPDATE = "friendRelationUpdate"
    const val CMD_FRIEND_STATUS_UPDATE = "friendStatusUpdate"

    val initialized = AtomicBoolean(false)

    lateinit var repository: FriendRepository
        private set

    private var compatibleLevel = CompatibleLevel.V2

    private var uuidProvider: () -> String = { "" }

    private val listMutex = Mutex()

    private val friendListFlow = MutableStateFlow<List<FriendInfo>>(emptyList())
    val friendList: StateFlow<List<FriendInfo>> = friendListFlow

    private val unreadCountFlow = MutableStateFlow(0)
    val unreadRequestCount: StateFlow<Int> = unreadCountFlow

    val statusFlow = MutableSharedFlow<DataResult.Status>(replay = 1)

    /**
     * Binds the service to [retrofit]'s server and shows the friends saved for the current user until the next
     * refresh.
     */
    fun init(level: CompatibleLevel, retrofit: Retrofit, uuidProvider: () -> String, debug: Boolean) {
        compatibleLevel = level
        this.uuidProvider = uuidProvider
        repository = FriendRepository(retrofit.create(FriendApi::class.java), FriendKv())
        Timber.d("FriendBiz init level:%s debug:%s", level, debug)
        loadLocalFriendList()
    }

    fun commandTypes(): List<String> = listOf(CMD_FRIEND_ASK, CMD_FRIEND_RELATION_UPDATE, CMD_FRIEND_STATUS_UPDATE)

    private fun loadLocalFriendList() {
        val uuid = uuidProvider()
        if (compatibleLevel != CompatibleLevel.V2 || uuid.isEmpty()) {
            return
        }
        val local = GetFriendListFromLocal(repository, uuid)()
        if (local.isSuccess) {
            friendListFlow.value = local.data.orEmpty()
        }
    }

    suspend fun updateFriendList(list: List<FriendInfo>?, saveLocal: Boolean) {
        val friends = list.orEmpty()
        listMutex.withLock {
            friendListFlow.value = friends
        }
        val uuid = uuidProvider()
        if (saveLocal && compatibleLevel == CompatibleLevel.V2 && uuid.isNotEmpty()) {
            SaveFriendListToLocal(repository, uuid, friends)()
        }
    }

    suspend fun getFriendRequestList(page: Int, pageSize: Int): DataResult<PagingDataResult<FriendRequestInfo>> =
        ResultResolver.resolve { GetFriendRequestList(repository, page, pageSize)() }

    suspend fun refreshUnreadRequests(): DataResult<Int> {
        val result = ResultResolver.resolve { GetUnreadFriendCount(repository)() }
        if (result.isSuccess) {
            setUnreadCount(result.data ?: 0)
        }
        return result
    }

    suspend fun markAllAsRead(): DataResult<Boolean> {
        val result = ResultResolver.resolve { MarkAllFriendRequestsAsRead(repository)() }
        if (result.isSuccess && result.data == true) {
            setUnreadCount(0)
        }
        return result
    }

    suspend fun addFriend(uuid: String, reason: String?): DataResult<Boolean> =
        ResultResolver.resolve { SendAddFriendRequest(repository, mapOf("friendId" to uuid, "reason" to reason.orEmpty()))() }

    suspend fun agreeFriendRequest(uuid: String): DataResult<Boolean> =
        ResultResolver.resolve { AgreeFriendRequest(repository, uuid)() }

    suspend fun disagreeFriendRequest(uuid: String): DataResult<Boolean> =
        ResultResolver.resolve { DisAgreeFriendRequest(repository, uuid)() }

    suspend fun deleteFriend(uuid: String): DataResult<Boolean> {
        val result = ResultResolver.resolve { DeleteFriend(repository, uuid)() }
        if (result.isSuccess && result.data == true) {
            removeFriend(uuid)
        }
        return result
    }

    suspend fun setRemark(uuid: String, remark: String): DataResult<Boolean> {
        val result = ResultResolver.resolve { SetFriendRemark(repository, uuid, remark)() }
        if (result.isSuccess && result.data == true) {
            changeFriend(uuid) { it.copy(remark = remark) }
        }
        return result
    }

    private fun setUnreadCount(count: Int) {
        unreadCountFlow.value = count
        val uuid = uuidProvider()
        if (uuid.isNotEmpty()) {
            repository.setUnreadRequestCount(uuid, count)
        }
    }

    private suspend fun changeFriend(uuid: String, change: (FriendInfo) -> FriendInfo) {
        val list = friendListFlow.value.map { if (it.uuid == uuid) change(it) else it }
        updateFriendList(list, true)
    }

    private suspend fun removeFriend(uuid: String) {
        updateFriendList(friendListFlow.value.filter { it.uuid != uuid }, true)
    }

    suspend fun handleUnreadAskCount(unreadAskCount: UnreadAskCount) {
        setUnreadCount(unreadAskCount.count)
    }

    suspend fun handleUserStatusUpdate(info: FriendStatefulInfo) {
        changeFriend(info.uuid) { it.copy(status = info.status) }
    }

    suspend fun handleUserInfoUpdate(info: FriendRelationInfo) {
        if (info.relation == FriendRelationInfo.RELATION_NONE) {
            removeFriend(info.uuid)
            return
        }
        val current = friendListFlow.value
        if (current.any { it.uuid == info.uuid }) {
            changeFriend(info.uuid) {
                it.copy(name = info.name ?: it.name, avatar = info.avatar ?: it.avatar, remark = info.remark ?: it.remark)
            }
        } else {
            updateFriendList(current + FriendInfo(info.uuid, info.name, info.avatar, info.gender, info.remark, info.metaNumber), true)
        }
    }

    @JvmStatic
    suspend fun handleFriendAskCMDMessage(biz: FriendBiz, message: UnreadAskCount?) {
        message?.let { biz.handleUnreadAskCount(it) }
    }

    @JvmStatic
    suspend fun handleFriendRelationUpdateCMDMessage(biz: FriendBiz, message: FriendRelationInfo?) {
        message?.let { biz.handleUserInfoUpdate(it) }
    }

    @JvmStatic
    suspend fun handleFriendStatusUpdateCMDMessage(biz: FriendBiz, message: FriendStatefulInfo?) {
        message?.let { biz.handleUserStatusUpdate(it) }
    }

    /**
     * Handles a friend command of [type]; [json] is the whole command. Returns false for a type that is no
     * friend command or a command that can't be read.
     */
    suspend fun handleCommand(type: String, json: String): Boolean {
        val gson = GsonHolder.gson
        val (handler: Function2<Any?, Any?, Any?>, value: Any?) = runCatching {
            when (type) {
                CMD_FRIEND_ASK -> HandleAskCmdFunction(this) to
                    gson.fromJson<FriendAskMessage>(json, FriendAskMessageType().type)?.unreadAskCount
                CMD_FRIEND_RELATION_UPDATE -> HandleRelationUpdateCmdFunction(this) to
                    gson.fromJson<FriendRelationUpdateMessage>(json, FriendRelationUpdateMessageType().type)?.userInfoUpdate
                CMD_FRIEND_STATUS_UPDATE -> HandleStatusUpdateCmdFunction(this) to
                    gson.fromJson<FriendStatusUpdateMessage>(json, FriendStatusUpdateMessageType().type)?.userStatusUpdate
                else -> return false
            }
        }.getOrElse {
            Timber.w(it, "friend command %s can't be read", type)
            return false
        }
        if (value == null) {
            return false
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { handler.invoke(value, it) }
        return true
    }
}
