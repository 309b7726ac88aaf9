/*
 * Resolves user profiles through a memory cache, then the Room table, then the friend-info API,
 * and writes database or network hits back to memory, the database and the IM user-info map. It
 * also pages private conversations from the IM SDK and fetches the IM token. refreshUserInfoForNet
 * walks every private conversation and resolves each partner's profile in the background.
 */
package app.data.repository

import android.net.Uri
import androidx.room.withTransaction
import app.cache.MetaSimpleUserDao
import app.chat.ui.UserInfoCache as UserInfoStore
import app.chat.ui.UserInfoMap
import app.data.base.DataSource2
import app.cache.userExists
import app.im2.RongImHelper
import app.remote.api.MetaApiService
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.base.DataResult
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MetaSimpleUserEntity
import com.meta.box.data.model.im.ImInfo
import com.meta.box.data.model.toSimpleUser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ImRepository(
    val metaApi: MetaApiService,
    private val database: AppDatabase,
    private val userDao: MetaSimpleUserDao,
) {

    /**
     * Memory layer, consulted first by getSimpleUserInfo and filled by putUserInfoCache.
     */
    private val userCache by lazy { UserInfoCache() }

    suspend fun getConversationListByPage(
        userId: String,
        callback: (PagingResult<List<MetaConversation>>) -> Unit
    ) {
        // This waits one fixed second, not until login finishes, and then loads the list whether
        // or not login has completed.
        if (RongImHelper.loginInProgress.get()) {
            Timber.d("mgs_message 拉取消息列表发现用户还未刷新")
            delay(1000)
        }
        MetaCloud.getConversationListByPage(
            userId,
            20,
            Conversation.ConversationType.PRIVATE,
            object : ValueCallback<PagingResult<List<MetaConversation>>> {
                // The result is passed to the caller's callback on whatever thread the SDK uses.
                override fun onSuccess(data: PagingResult<List<MetaConversation>>) {
                    callback(data)
                }

                override fun onError(code: Int, desc: String) {
                    // On failure the caller still gets a result: an empty list with true and the
                    // same userId.
                    callback(PagingResult(emptyList(), true, userId))
                }
            })
    }

    suspend fun getImInfo(): DataResult<ImInfo> {
        val result = DataSource2.dataResult { metaApi.getImToken() }
        // A success with null data becomes an error that keeps the original message, data and
        // code, so callers can treat a success as non-null.
        return if (result.isSuccess && result.data != null) result
        else DataResult.error(result.message, result.data, result.code)
    }


    //获取用户业务信息
    suspend fun getSimpleUserInfo(uuid: String): MetaSimpleUserEntity? {
        userCache[uuid]?.let { it ->
            Timber.tag("").d("getSimpleUserInfo.. cache ${it.nickname}")
            return it
        }
        val dao = database.metaSimpleUserDao()
        // If a row exists but getUserByUuid returns null, lookup falls through to the network.
        if (dao.userExists(uuid)) {
            dao.getUserByUuid(uuid)?.let {
                putUserInfoCache(it)
                Timber.tag("").d("getSimpleUserInfo.. db ${it.nickname}")
                return it
            }
        }
        val result = DataSource2.dataResult { metaApi.getFriendInfo(uuid) }
        Timber.tag("").d("getSimpleUserInfo.. net ${result.data?.name}")
        // A failed request or empty data returns null and caches nothing.
        val friendInfo: FriendInfo = result.data ?: return null
        return friendInfo.toSimpleUser().also {
            putUserInfoCache(it)
        }
    }

    /*  保存用户信息
      进去内存  Base Cache   */
    suspend fun putUserInfoCache(info: MetaSimpleUserEntity) {
        // An entry with an empty uuid is skipped, so it reaches neither the cache, the database
        // nor the IM map.
        if (info.uuid.isEmpty()) return
        userCache.put(info.uuid, info)
        // The existence check and the insert or update run in one transaction, so they act as a
        // single step.
        database.withTransaction {
            if (userDao.userExists(info.uuid)) {
                userDao.updateUser(info)
            } else {
                userDao.insertUser(info)
            }
        }
        // IM user info cache
        UserInfo(
            info.uuid,
            info.remark ?: info.nickname,
            Uri.parse(info.avatar)
        ).apply {
            // The display name above prefers the remark. For example, remark "Bob" with nickname
            // "bob123" shows "Bob", and it falls back to the nickname when the remark is null.
            remark = info.remark
            avatar = info.avatar
            Timber.tag("").d("setSimpleUserInfo.. userInfo ${name}")
            if (!userId.isNullOrEmpty()) {
                (UserInfoStore.cache.value as UserInfoMap).put(userId, this)
            }
        }
    }

    suspend fun refreshUserInfoForNet() {
        // Any exception from the SDK becomes null, and the refresh simply stops.
        val conversationList = runCatching {
            MetaCloud.getConversationList(Conversation.ConversationType.PRIVATE)
        }.getOrNull()
        if (conversationList == null) {
            return
        }
        Timber.d("metaCloud  refreshUserInfoForNet... %s", conversationList.size)
        // The work runs on GlobalScope, so this function returns before any profile is fetched,
        // and the work is not cancelled with the caller.
        GlobalScope.launch {
            conversationList.filter { !it.targetId.isBlank() }
                .map { it.targetId }
                .distinct()
                .forEach {
                    // Partners already in memory come straight from the cache, so they are not
                    // fetched from the network again.
                    getSimpleUserInfo(it)?.let { it0 ->
                        putUserInfoCache(it0)
                    }
                }
        }
    }

}
