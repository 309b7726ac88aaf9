package app.chat.list

import android.net.Uri
import app.chat.ui.UserInfoCache
import app.chat.ui.UserInfoMap
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.biz.friend.FriendBiz

/**
 * The profile of the user with this id: from the cache, else from the friend list (and then cached); null for a
 * stranger, whose profile comes with their messages.
 */
suspend fun String.userInfo(): UserInfo? {
    UserInfoCache.getUserInfo(this)?.let { return it }
    val friend = FriendBiz.friendList.value.firstOrNull { it.uuid == this } ?: return null
    val info = UserInfo(this, friend.remark?.takeIf { it.isNotBlank() } ?: friend.name, friend.avatar?.let { Uri.parse(it) })
    info.remark = friend.remark
    info.avatar = friend.avatar
    (UserInfoCache.cache.value as UserInfoMap)[this] = info
    return info
}
