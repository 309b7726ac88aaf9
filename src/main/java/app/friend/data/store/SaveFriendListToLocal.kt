/*
 * Serializes a friend list to JSON and stores it under key_friend_list_ followed by the uuid.
 */
package app.friend.data.store

import app.friend.data.json.GsonHolder as GsonUtil
import com.meta.box.biz.friend.model.DataResult
import com.meta.box.biz.friend.model.FriendInfo

class SaveFriendListToLocal(
    private val repository: FriendRepository,
    private val uuid: String,
    private val friendList: List<FriendInfo>
) {
    operator fun invoke(): DataResult<Boolean> {
        return runCatching {
            val json = GsonUtil.gson.toJson(friendList)
            // This overwrites any earlier list for this uuid, and a saved empty list reads back as
            // an error.
            repository.friendKv.kv.putString("key_friend_list_$uuid", json)
        }.fold(
            onSuccess = { DataResult.success(true) },
            onFailure = { DataResult.error(it) }
        )
    }
}
