package app.chat.list

import android.net.Uri
import app.chat.ui.UserInfoCache
import app.chat.ui.UserInfoMap
import app.data.remote.MetaDataApiService
import com.ly123.tes.mgs.metacloud.model.UserInfo
import org.koin.core.context.GlobalContext

/**
 * The profile of the user with this id: from the cache, else from the data layer (and then cached).
 */
suspend fun String.userInfo(): UserInfo? {
    UserInfoCache.getUserInfo(this)?.let { return it }
    val user = runCatching { GlobalContext.get().get<MetaDataApiService>().getSimpleUser(this) }.getOrNull() ?: return null
    val name = user.remark?.takeIf { it.isNotBlank() } ?: user.nickname
    val info = UserInfo(this, name, user.avatar?.let { Uri.parse(it) })
    info.remark = user.remark
    info.avatar = user.avatar
    (UserInfoCache.cache.value as UserInfoMap)[this] = info
    return info
}
