/*
 * Reads the friend list cached for one uuid from the repository's key-value store and returns it
 * as a DataResult.
 */
package app.friend.data.store

import app.friend.data.FriendApiException
import app.friend.data.json.GsonHolder as GsonUtil
import com.google.gson.reflect.TypeToken
import com.meta.box.biz.friend.model.DataResult
import com.meta.box.biz.friend.model.FriendInfo

class GetFriendListFromLocal(
    private val repository: FriendRepository,
    private val uuid: String
) {
    operator fun invoke(): DataResult<List<FriendInfo>> {
        // Parse errors, a missing key and an empty list all end as the same FriendApiException,
        // and the original cause is dropped.
        return runCatching {
            // The key must match the one SaveFriendListToLocal writes; for example, uuid abc reads
            // key_friend_list_abc.
            val json = repository.friendKv.kv.getString("key_friend_list_$uuid", null)
            // Gson returns null for a null json instead of throwing, so the check below catches
            // the missing-key case.
            GsonUtil.gson.fromJson<List<FriendInfo>>(json, FriendInfoListType().type)
        }.mapCatching { friendList ->
            // A missing or empty cache counts as a failure
            check(!friendList.isNullOrEmpty())
            friendList
        }.fold(
            onSuccess = { DataResult.success(it) },
            onFailure = { DataResult.error(FriendApiException("Failed to load friend list local cache")) }
        )
    }

    /**
     * Subclassing TypeToken keeps the List<FriendInfo> element type at runtime for Gson.
     */
    private class FriendInfoListType: TypeToken<List<FriendInfo>>()
}
